// Stand-in for the Google Mobile Ads SDK's start: there is nothing to set up, so it calls back at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once, before initialize returns; the SDK calls back later, once it has
        // started.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
