// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): it never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial ad that never loads, so its listener is never called. */
public class h {

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Load: does nothing. */
    public void a(c_2 request) {
    }

    public void a(a_2 listener) {
    }

    /** Show: there is never an ad to show. */
    public void a() {
    }
}
