// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): it never loads or shows an ad.
package com.facebook.ads;

/** The interstitial's listener. */
public interface l {
    void a(a_2 ad);

    void a(a_2 ad, c error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
