/*
 * Receives the result of one placement readiness check: either content or a failure reason.
 */
package app.waterfall.network.unity;

public interface UnityContentCallback {

    void onAdLoaded(UnityPlacementContent content);

    void onAdFailed(String reason);

}
