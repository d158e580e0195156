/*
 * Starts checking whether the native video ad is on screen when its ad view is added as a child of
 * the observed ViewGroup. Adding any other child does nothing, and removing a child starts no
 * checking.
 */
package ads.nativevideo;

import android.view.View;
import android.view.ViewGroup;

import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd;

public class AdHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public final TapsellNativeVideoAd ad;

    public AdHierarchyListener(TapsellNativeVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child != null && ad.adView != null) {
            boolean visible = child.equals(ad.adView);
            if (visible) {
                ad.startCheckingAdViewOnScreen();
            }
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (child != null && ad.adView != null) {
            child.equals(ad.adView);
        }
    }
}
