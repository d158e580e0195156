// Stand-in for Google AdMob (com.google.android.gms.ads.reward): the reward of a finished video.
package com.google.android.gms.ads.reward;

/**
 * There is no getType or getAmount here, unlike AdMob.
 */
public class RewardItem {
}
