/*
 * Swallows long clicks on a view: returning true marks the event as handled, so no further
 * long-click handling runs.
 */
package app.banner;

import android.view.View;

import ir.talriza.client.reborn.NonHapticView;

public class ConsumeLongClickListener implements View.OnLongClickListener {
    public final NonHapticView owner;

    public ConsumeLongClickListener(NonHapticView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        // consume the long click
        return true;
    }
}
