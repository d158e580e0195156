// Stand-in for Unity Ads (com.unity3d.services): service errors, which the stand-in never raises.
package com.unity3d.services;

public class UnityServices {
    /**
     * Empty here, unlike Unity's error values.
     */
    public enum UnityServicesError {
    }
}
