// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): it never loads or shows an ad.
package com.facebook.ads;

/** The interstitial's listener. */
public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
