// Stand-in for the Rayka ad SDK (com.raykaad): a banner, a plain solid shape with the word "Ad".
package com.raykaad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFE1BEE7);
    }
}
