// Stand-in for Google Mobile Ads' interstitial: the ad service serves no ad, so isLoaded() is always false
// and the app takes its own branch for "no ad".
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * Ignores the id, which the SDK keeps for loading.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        // aucune publicité n'est servie
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // rien à montrer : aucune publicité n'est chargée
    }
}
