/*
 * Forwards each click to the player's play toggle; the clicked view itself is not used.
 */
package ads.nativevideo;

import android.view.View;

public class PlayClickListener implements View.OnClickListener {
    public final NativeVideoAdPlayer player;

    public PlayClickListener(NativeVideoAdPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        NativeVideoAdPlayer.togglePlay(player);
    }
}
