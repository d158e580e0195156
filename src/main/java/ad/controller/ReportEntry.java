/*
 * Mutable timing and outcome record for one network's attempt, updated in place by ReportManager.
 */
package ad.controller;

/**
 * represent result of attempting to get an ad from an ad network
 */
public class ReportEntry {
    /**
     * Stays -1 until markRequested, is -2 while an answer is awaited, then holds the elapsed
     * milliseconds.
     */
    public long responseTime = -1;
    public long requestTime;
    public String errorMessage;
    public boolean isFilled;
    public boolean isWon;

    public void markRequested() {
        requestTime = System.currentTimeMillis();
        responseTime = -2;
    }

    public void markResponded() {
        responseTime = System.currentTimeMillis() - requestTime;
        isFilled = true;
    }

    public void markWon(){
        isWon = true;
    }

    public void markError(String error) {
        responseTime = System.currentTimeMillis() - requestTime;
        isFilled = false;
        this.errorMessage = error;
    }

}
