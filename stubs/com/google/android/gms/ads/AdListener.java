// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): it never loads or shows an ad.
package com.google.android.gms.ads;

/** An ad listener; onAdLoaded would be called when an ad has loaded, which never happens. */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
