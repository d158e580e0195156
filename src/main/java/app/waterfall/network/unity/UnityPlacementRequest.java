/*
 * Pairs a placement id with the callback that receives the result of checking that placement.
 */
package app.waterfall.network.unity;

public class UnityPlacementRequest {

    public String placement;
    public UnityContentCallback callback;

    public UnityPlacementRequest(String placement, UnityContentCallback callback) {
        this.placement = placement;
        this.callback = callback;
    }
}
