// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): a pair, e.g. a VAST progress offset and its URL.
package ir.tapsell.sdk.models.responseModels.video;

public class ValuePair<A, B> {
    private final A first;
    private final B second;

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
