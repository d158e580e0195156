/*
 * Negative-button click handler that looks up its host's click listener and reports the click with
 * code -2.
 */
package ad.core;

import android.view.View;

public class DialogNegativeListener implements View.OnClickListener {

    public final DialogHost owner;

    public DialogNegativeListener(DialogHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DialogHost.getClickListener(this.owner).onClick(owner, -2);
    }
}
