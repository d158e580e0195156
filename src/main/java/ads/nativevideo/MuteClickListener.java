/*
 * On each click, flips the player's mute state, reading the current muted value from the
 * underlying player every time.
 */
package ads.nativevideo;

import android.view.View;

public class MuteClickListener implements View.OnClickListener {
    public final NativeVideoAdPlayer player;

    public MuteClickListener(NativeVideoAdPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        NativeVideoAdPlayer.setMuted(player, NativeVideoAdPlayer.getPlayer(player).isMuted() ? false : true);
    }
}
