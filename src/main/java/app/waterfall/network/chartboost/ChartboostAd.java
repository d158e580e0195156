/*
 * Holds a Chartboost location and a ready flag, which is set true at construction.
 */
package app.waterfall.network.chartboost;

public class ChartboostAd {

    public String location;
    public boolean ready;

    public ChartboostAd(String loc) {
        location = loc;
        ready = true;
    }

}
