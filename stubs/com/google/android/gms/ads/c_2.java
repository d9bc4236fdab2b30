// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): it never loads or shows an ad.
package com.google.android.gms.ads;

/** An ad request. */
public class c_2 {

    /** Builds the request. */
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
