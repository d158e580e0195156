// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): the server's answer to a native video ad request.
package ir.tapsell.sdk.models.responseModels;

import java.util.List;

public class NativeVideoAdResponse {
    private Boolean debugMode;
    private List<NativeVideoSuggestion> suggestions;

    public Boolean getDebugMode() {
        return debugMode;
    }

    public List<NativeVideoSuggestion> getSuggestions() {
        return suggestions;
    }
}
