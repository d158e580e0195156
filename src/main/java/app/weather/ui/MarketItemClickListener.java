/*
 * Handles taps on market list rows, using the row tag as the product id. Nothing happens unless
 * the activity's adShown flag is true. Without a stored email it shows the account dialog. An item
 * whose id is already in pendingNames only shows a toast. Otherwise the id's prefix decides the
 * flow: "sms" opens NatCityActivity in select mode 2, and "sys" starts the billing purchase flow.
 * Every tap that passes the adShown check also sends a Market analytics event with the tag.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MarketActivity;
import com.app.weatherclock.NatCityActivity;

public class MarketItemClickListener implements AdapterView.OnItemClickListener {

    public final MarketActivity activity;
    public MarketItemClickListener(MarketActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try{

            // The foreground counter is reset on every tap, even when adShown is false.
            Havashenas.foregroundCount = 0;

            if(this.activity.adShown) {

                if (!this.activity.prefs.getEmail(this.activity).equals("")) {

                    Boolean isBought = false;

                    // A linear scan compares the tag with each pending name. It does not stop
                    // early, but a single match is enough to block the purchase.
                    for (int i = 0; i < this.activity.pendingNames.size(); i++) {

                        if (this.activity.pendingNames.get(i).equals(String.valueOf(view.getTag()))) {

                            isBought = true;

                        }

                    }

                    if (!isBought) {

                        // The chosen id is stored on the activity so that the purchase callback
                        // and the SMS flow can read it later.
                        this.activity.lastLabel = String.valueOf(view.getTag());

                        String prefix = this.activity.getPrefix(this.activity.lastLabel);

                        if (prefix.equals("sms")) {

                            this.activity.prefs.setSelectMode(this.activity, 2);
                            Intent intent = new Intent(this.activity, NatCityActivity.class);
                            this.activity.startActivityForResult(intent, 0);

                        }

                        if (prefix.equals("sys")) {

                            // Request code 13201 identifies this purchase in the activity's
                            // results, and connectListener receives the outcome.
                            this.activity.mService.launchPurchaseFlow(this.activity, this.activity.lastLabel, 13201, this.activity.connectListener, "");

                        }

                    } else {

                        Toast.makeText(this.activity, "شما این کالا را قبلا خریداری نموده اید و هم اکنون در حال استفاده است", Toast.LENGTH_LONG).show();

                    }
                }else{
                    this.activity.showAccountDialog();
                }

                Havashenas.getInstance().sendEvent("Market", String.valueOf(view.getTag()), "");

            }

        }catch (Exception e) {

            e.printStackTrace();

        }

    }

}
