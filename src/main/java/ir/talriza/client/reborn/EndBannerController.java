/*
 * Adds nothing to BannerController; it is a separate type with the same loading and event sending.
 */
package ir.talriza.client.reborn;

import android.app.Activity;

/**
 * The banner page shown when a video ad ends.
 */
public class EndBannerController extends BannerController {
    public EndBannerController(Activity activity, String action) {
        super(activity, action);
    }
}
