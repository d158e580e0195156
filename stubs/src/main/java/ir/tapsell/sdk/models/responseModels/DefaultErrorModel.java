// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): the ad server's error body.
package ir.tapsell.sdk.models.responseModels;

public class DefaultErrorModel {
    private String message;

    public String getMessage() {
        return message;
    }
}
