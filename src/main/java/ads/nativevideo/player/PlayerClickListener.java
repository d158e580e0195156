/*
 * Forwards a click on the player view to the callback held by playerView, passing the second
 * player as the clicked player.
 */
package ads.nativevideo.player;

import android.view.View;

import ir.tapsell.sdk.nativeads.views.videoplayer.TapsellNativeVideoPlayer;

public class PlayerClickListener implements View.OnClickListener {

    public final TapsellNativeVideoPlayer playerView;
    public final TapsellNativeVideoPlayer player;

    public PlayerClickListener(TapsellNativeVideoPlayer player, TapsellNativeVideoPlayer player1) {
        this.playerView = player;
        this.player = player1;

    }
    @Override
    public void onClick(View v) {
        // mCallback is read at click time, so whichever callback is set when the click happens
        // receives it.
        playerView.mCallback.onPlayerClick(player);
    }
}
