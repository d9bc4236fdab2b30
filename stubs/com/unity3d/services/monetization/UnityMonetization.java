// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): no placement is ever ready.
package com.unity3d.services.monetization;

import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class UnityMonetization {

    public static boolean isReady(String placementId) {
        return false;
    }

    /** There is no content for any placement. */
    public static PlacementContent getPlacementContent(String placementId) {
        return null;
    }
}
