/*
 * Defines an unchecked exception that carries an int code; the message-only constructor uses code
 * 0.
 */
package ir.talriza.client.reborn;

/**
 * An error of the closable video ad, with a numeric code.
 */
public class AdadException extends RuntimeException {
    public final int code;

    public AdadException(String message) {
        this(0, message);
    }

    public AdadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public AdadException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
