// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): it never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial ad that never loads, so its listener is never called. */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Does nothing. */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** There is never an ad to show. */
    public void show() {
    }
}
