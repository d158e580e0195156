/*
 * Reports the outcome of one rewarded-video cache request: either a loaded ad or a failure reason.
 */
package app.waterfall.network.chartboost;

public interface ChartboostAdCallback {

    void onAdLoaded(ChartboostAd ad);

    void onAdFailed(String reason);
}
