// Stand-in for the Adad ad SDK (ir.talriza.client): the JavaScript interface object of an ad view.
package ir.talriza.client;

public interface ClientInterface {
    void dispose();
}
