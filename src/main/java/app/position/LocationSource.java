/*
 * Location sources with integer codes used in parcels. Unknown codes map to null and null maps to
 * -1, so the two convert back and forth.
 */
package app.position;

public enum LocationSource {
    NETWORK(0),
    GPS(1);

    public final int value;

    LocationSource(int value) {
        this.value = value;
    }

    public static LocationSource fromInt(int i) {
        for (LocationSource source : LocationSource.values()) {
            if (source.value == i) return source;
        }

        return null;
    }

    public static int toInt(LocationSource is) {
        return is != null ? is.value : -1;
    }
}
