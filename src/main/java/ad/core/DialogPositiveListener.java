/*
 * Positive-button click handler that looks up its host's click listener and reports the click with
 * code -1.
 */
package ad.core;

import android.view.View;

public class DialogPositiveListener implements View.OnClickListener {

    public final DialogHost owner;

    public DialogPositiveListener(DialogHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DialogHost.getClickListener(this.owner).onClick(owner, -1);
    }
}
