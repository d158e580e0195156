// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): hands out the SDK's services.
package ir.tapsell.sdk;

import ad.core.DirectCommunicationService;

public class TapsellInjector {
    public DirectCommunicationService getDirectCommunicationService() {
        return DirectCommunicationService.getInstance();
    }
}
