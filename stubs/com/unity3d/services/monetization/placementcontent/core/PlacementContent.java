// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): no placement is ever ready.
package com.unity3d.services.monetization.placementcontent.core;

public class PlacementContent {

    public String getType() {
        return "NO_FILL";
    }
}
