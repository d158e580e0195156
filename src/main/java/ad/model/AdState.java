/*
 * Constants for ad request stages; no ordering or transitions are enforced here.
 */
package ad.model;

public enum AdState {
    SEND_REQUEST,
    IN_REQUEST,
    IS_READY,
    DELIVERED,
    FINISHED,
    UNKNOWN
}
