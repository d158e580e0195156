/*
 * On a click, calls d_4 on the dialog's video view when c_5 returns true and f otherwise; clicks
 * before the view exists are ignored.
 */
package ads.nativevideo;

import android.view.View;

public class PlayPauseClickListener implements View.OnClickListener {
    public final VideoDialog dialog;

    public PlayPauseClickListener(VideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (VideoDialog.getVideoView(dialog) != null) {
            if (VideoDialog.getVideoView(dialog).c_5()) {
                VideoDialog.getVideoView(dialog).d_4();
            } else {
                VideoDialog.getVideoView(dialog).f();
            }
        }
    }
}
