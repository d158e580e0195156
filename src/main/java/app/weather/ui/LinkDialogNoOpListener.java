/*
 * Dialog button handler with an empty onClick. The ItemListAdapter passed in is stored but never
 * read here.
 */
package app.weather.ui;

import android.content.DialogInterface;

public class LinkDialogNoOpListener implements DialogInterface.OnClickListener {

	public final ItemListAdapter owner;

	public LinkDialogNoOpListener(ItemListAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {

	}
}
