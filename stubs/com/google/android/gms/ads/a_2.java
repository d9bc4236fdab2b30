// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): it never loads or shows an ad.
package com.google.android.gms.ads;

/** An ad listener; a() would be called when an ad has loaded, which never happens. */
public abstract class a_2 {
    public void a() {
    }
}
