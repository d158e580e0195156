// Stand-in for the Adad ad SDK (ir.talriza.client): a banner, a plain solid shape with the word "Ad".
package ir.talriza.client;

import android.content.Context;

public class Banner extends AdView {
    public Banner(Context context) {
        super(context);
        loadData("<body style=\"margin:0;background:#C8E6C9;color:#000;text-align:center;line-height:50px\">Ad</body>",
                "text/html", "utf-8");
    }
}
