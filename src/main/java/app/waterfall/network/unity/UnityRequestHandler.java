/*
 * Requests and shows content for one ad type; UnityAdapter picks an implementation for each type.
 */
package app.waterfall.network.unity;

public interface UnityRequestHandler {

    void handleRequest(UnityPlacementRequest request);

    void handleShow(UnityShowRequest request);

}
