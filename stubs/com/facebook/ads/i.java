// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): it never loads or shows an ad.
package com.facebook.ads;

import android.content.Context;

/** An interstitial ad that is never loaded, so its listener is never called. */
public class i implements a_2 {

    public i(Context context, String placementId) {
    }

    public void a(l listener) {
    }

    /** Load: does nothing. */
    public void a() {
    }

    /** Is loaded. */
    public boolean b() {
        return false;
    }

    /** Show: there is never an ad to show. */
    public boolean c() {
        return false;
    }
}
