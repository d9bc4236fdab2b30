// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): no placement is ever ready.
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;

import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class ShowAdPlacementContent extends PlacementContent {

    /** Shows nothing. */
    public void show(Activity activity, IShowAdListener listener) {
    }
}
