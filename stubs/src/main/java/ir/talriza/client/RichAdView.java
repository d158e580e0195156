// Stand-in for the Adad ad SDK (ir.talriza.client): a full-screen rich ad view inside its activity.
package ir.talriza.client;

import android.app.Activity;
import android.widget.RelativeLayout;

public class RichAdView extends SlaveAdView {
    private final Activity activity;
    private final RelativeLayout parent;

    public RichAdView(Activity activity) {
        super(activity);
        this.activity = activity;
        parent = new RelativeLayout(activity);
        parent.addView(this);
    }

    public void presentAd() {
        activity.setContentView(parent);
    }

    public RelativeLayout getParentLayout() {
        return parent;
    }

    public Activity getParentActivity() {
        return activity;
    }

    @Override
    public String getRole() {
        return "rich";
    }
}
