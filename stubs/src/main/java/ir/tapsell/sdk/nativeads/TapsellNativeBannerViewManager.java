// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): holds the inflated native banner template.
package ir.tapsell.sdk.nativeads;

import android.view.View;

public class TapsellNativeBannerViewManager {
    final View view;

    TapsellNativeBannerViewManager(View view) {
        this.view = view;
    }
}
