/*
 * Mutable pair of a state and a retry counter that starts at zero.
 */
package ad.model;

public class AdStateTracker {
    public AdState state;
    public int retryCount;
    public AdStateTracker(AdState state){
        this.state = state;
    }
}
