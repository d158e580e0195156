// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): a video ad's VAST tracking URLs and which were sent.
package ir.tapsell.sdk.models.responseModels.video;

import java.util.List;

public class VastTrackingModel {
    private List<String> startUrls;
    private List<String> firstQuartileUrls;
    private List<String> midpointUrls;
    private List<String> thirdQuartileUrls;
    private List<String> replayUrls;
    private List<String> preparedUrls;
    private List<ValuePair<String, String>> progressEvents;
    private boolean startSent;
    private boolean firstQuartileSent;
    private boolean midpointSent;
    private boolean thirdQuartileSent;

    public VastTrackingModel(List<String> startUrls, List<String> firstQuartileUrls, List<String> midpointUrls,
                             List<String> thirdQuartileUrls, List<String> replayUrls, List<String> preparedUrls,
                             List<ValuePair<String, String>> progressEvents) {
        this.startUrls = startUrls;
        this.firstQuartileUrls = firstQuartileUrls;
        this.midpointUrls = midpointUrls;
        this.thirdQuartileUrls = thirdQuartileUrls;
        this.replayUrls = replayUrls;
        this.preparedUrls = preparedUrls;
        this.progressEvents = progressEvents;
    }

    public List<String> getStartUrls() { return startUrls; }
    public List<String> getFirstQuartileUrls() { return firstQuartileUrls; }
    public List<String> getMidpointUrls() { return midpointUrls; }
    public List<String> getThirdQuartileUrls() { return thirdQuartileUrls; }
    public List<String> getReplayUrls() { return replayUrls; }
    public List<String> getPreparedUrls() { return preparedUrls; }
    public List<ValuePair<String, String>> getProgressEvents() { return progressEvents; }
    public boolean isStartSent() { return startSent; }
    public boolean isFirstQuartileSent() { return firstQuartileSent; }
    public boolean isMidpointSent() { return midpointSent; }
    public boolean isThirdQuartileSent() { return thirdQuartileSent; }
    public void setStartSent(boolean sent) { startSent = sent; }
    public void setFirstQuartileSent(boolean sent) { firstQuartileSent = sent; }
    public void setMidpointSent(boolean sent) { midpointSent = sent; }
    public void setThirdQuartileSent(boolean sent) { thirdQuartileSent = sent; }
}
