/*
 * Posted by ReplayCheckTask; reaches the activity through that task and calls startShowingVideo
 * with true.
 */
package ad.core;

public class StartVideoTask implements Runnable{
    public final ReplayCheckTask activity;
    public StartVideoTask(ReplayCheckTask activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.startShowingVideo(true);
    }
}
