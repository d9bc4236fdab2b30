// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): it never loads or shows an ad.
package com.google.android.gms.ads;

/** An ad request. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
