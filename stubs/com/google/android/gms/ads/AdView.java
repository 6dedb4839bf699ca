// Stand-in for Google Mobile Ads' banner view: the ad service serves no ad here, so the banner stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View here, unlike the SDK's AdView, which is a ViewGroup.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // vide, la bannière ne prend pas la place des vues au-dessus d'elle
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    public void loadAd(AdRequest request) {
        // aucune publicité n'est servie
    }

    public void setAdSize(AdSize size) {
        // la bannière vide n'a pas de format
    }
}
