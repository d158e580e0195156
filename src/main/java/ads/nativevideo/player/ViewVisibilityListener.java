/*
 * Callbacks for an ad view becoming visible or finishing layout.
 */
package ads.nativevideo.player;

public interface ViewVisibilityListener {
    void onViewVisible();
    void onViewLaidOut();
}
