// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): it never loads or shows an ad.
package com.facebook.ads;

/** An ad. */
public interface Ad {
}
