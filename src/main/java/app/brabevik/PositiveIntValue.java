package app.brabevik;

/**
 * Also rejects zero and negatives, so add ignores them.
 */
public final class PositiveIntValue extends IntValue {
    @Override
    public final boolean isValid(int item) {
        return super.isValid(item) && (item > 0);
    }
}
