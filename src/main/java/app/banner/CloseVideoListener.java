/*
 * Handles the video player's close button. It broadcasts a close event on the controller's local
 * broadcast action, adding the shared player's current position as "skipOffset", and then finishes
 * the activity. The broadcast is sent through the application context.
 */
package app.banner;

import android.content.Intent;
import android.view.View;

import ir.talriza.client.reborn.BroadcastEvent;
import ir.talriza.client.reborn.VideoPlayerController;

public class CloseVideoListener implements View.OnClickListener {
    public final VideoPlayerController owner;

    public CloseVideoListener(VideoPlayerController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(VideoPlayerController.getBroadcastAction(owner));
        intent.putExtra("event", BroadcastEvent.ON_VIDEO_PLAYER_CLOSE);
        intent.putExtra("skipOffset", VideoPlayerController.sharedPlayer.getCurrentPosition());
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(owner.activity.getApplicationContext()).sendBroadcast(intent);
        owner.activity.finish();
    }
}
