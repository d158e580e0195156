/*
 * A plain View with the two-argument constructor that layout inflation calls, so subclasses can be
 * declared in XML.
 */
package ir.talriza.client.reborn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The base of the reborn views placed in layouts.
 */
public class BaseView extends View {
    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
