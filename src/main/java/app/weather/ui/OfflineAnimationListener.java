/*
 * Chooses where a tap on the offline option leads once its animation ends, using the email and
 * purchase state stored in configStore.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.app.weatherclock.ProvinceActivity;

/**
 * Runs when the tap animation from OfflineDayFiveClickListener ends. An empty account string opens the
 * account dialog. Offline access must be exactly 1 to reach the province screen; any other value
 * shows the purchase dialog.
 */
public class OfflineAnimationListener implements Animation.AnimationListener{

        public final OfflineDayFiveClickListener holder;

        public OfflineAnimationListener(OfflineDayFiveClickListener holder){

            this.holder = holder;

        }

        @Override
        public void onAnimationStart(Animation animation) {


        }

        @Override
        public void onAnimationEnd(Animation animation) {

            // targets[0] is set here, right before it is used, so the intent below always goes to
            // ProvinceActivity.
            this.holder.targets[0] = ProvinceActivity.class;

            if(!this.holder.activity.configStore.getEmail(this.holder.activity).equals("")) {

                if (this.holder.activity.configStore.getPurchaseState(this.holder.activity) == 1) {

                    try {

                        // Select mode 3 is stored before the launch so that ProvinceActivity can
                        // read it.
                        this.holder.activity.configStore.setSelectMode(this.holder.activity, 3);
                        Intent intent = new Intent(this.holder.activity, this.holder.targets[0]);
                        // CLEAR_TOP brings an existing ProvinceActivity forward and removes the
                        // activities above it instead of stacking a new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        this.holder.activity.startActivityForResult(intent, 0);
                        // The number is built by string concatenation after startActivityForResult
                        // returns, so it is set only when the launch did not throw.
                        this.holder.activity.phoneNumber = this.holder.activity.dayCodeFour + this.holder.activity.dayNumberFour;

                    }catch (Exception e){e.printStackTrace();};
                } else{
                    this.holder.activity.showPurchaseDialog();
                }
            }else {
                this.holder.activity.showAccountDialog();
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
        }
