/*
 * Plain mutable record of string identifiers for a loaded ad, with no behavior.
 */
package ad.model;

public class AdHolder {
    public String primaryId;
    public String secondaryId;
    public String viewId;
    public String adNetName;
    public String requestId;
}
