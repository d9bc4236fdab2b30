// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): no placement is ever ready.
package com.unity3d.ads;

public class UnityAds {

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }
}
