/*
 * Maps a request's "type" header text to a role, and yields null when no constant matches.
 */
package ir.talriza.client.reborn;

/**
 * The "type" header of a request that TypeCheckedHandler filters.
 */
public enum UserType {
    USER,
    ADMIN;

    /** Returns null for a missing or unknown value. */
    public static UserType fromValue(String value) {
        // Matching ignores case, so "admin" gives ADMIN. A null value matches nothing because
        // equalsIgnoreCase(null) is false.
        for (UserType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }
}
