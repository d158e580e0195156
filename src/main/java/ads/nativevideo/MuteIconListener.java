/*
 * Keeps the dialog's volume button icon in step with the video view's mute callbacks: a() shows
 * the unmute icon and b() shows the mute icon.
 */
package ads.nativevideo;

import ads.core.internal.ui.Icons;
import ir.tapsell.sdk.views.CustomVideoView;

public class MuteIconListener implements CustomVideoView.a_2 {
    public final VideoDialog dialog;

    public MuteIconListener(VideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a() {
        VideoDialog.getVolumeButton(dialog).setImageDrawable(Icons.unmuteIcon);
    }

    @Override
    public void b() {
        VideoDialog.getVolumeButton(dialog).setImageDrawable(Icons.muteIcon);
    }
}
