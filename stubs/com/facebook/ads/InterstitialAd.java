// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): it never loads or shows an ad.
package com.facebook.ads;

import android.content.Context;

/** An interstitial ad that is never loaded, so its listener is never called. */
public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    /** Does nothing. */
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** There is never an ad to show. */
    public boolean show() {
        return false;
    }
}
