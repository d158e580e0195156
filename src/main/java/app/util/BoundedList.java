/*
 * A fixed-capacity ring buffer over a caller-supplied array. first is the slot of the oldest item,
 * and the items run from first for size slots, wrapping around.
 */
package app.util;

/**
 * Keeps the last backing.length items added, oldest first: when full, add() drops the oldest.
 */
public final class BoundedList<T> {
    public final T[] items;
    public int size;
    public int first;

    public BoundedList(T[] backing) {
        // The array is used directly, so its length fixes the capacity.
        this.items = backing;
    }

    public void add(T item) {
        // With capacity 3 holding a, b and c, adding d writes slot (0 + 3) % 3 = 0 and moves first
        // to 1, so get(0) returns b.
        items[(first + size) % items.length] = item;
        if (size < items.length) {
            size++;
        } else {
            first = (first + 1) % items.length;
        }
    }

    public T get(int index) {
        // Index 0 is the oldest item.
        return items[(first + index) % items.length];
    }

    public void clear() {
        size = 0;
        // The array slots keep their references until they are overwritten.
        first = 0;
    }

    public void reset() {
        clear();
    }
}
