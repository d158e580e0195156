/*
 * Tells the caller whether an ad request became ready or failed.
 */
package ad.controller;

public interface RequestCallback extends ErrorSource {

    void onAdReady();

    void error(String message);
}
