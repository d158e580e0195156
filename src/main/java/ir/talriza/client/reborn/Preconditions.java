package ir.talriza.client.reborn;

import android.os.Looper;

import java.util.IllegalFormatException;

import core.lib.logging.Logger;

/**
 * Simple static methods to be called at the start of your own methods to verify correct arguments
 * and state.
 */
public final class Preconditions {

    /**
     * Replaces the {@code %s} placeholders in the template string with the arguments provided.
     *
     * @param template the template string
     * @param args     the values to insert into the template
     * @return a String representation of the template with all the placeholders replaced
     */
    public static String format(String template, Object... args) {
        // A null template becomes "null" instead of failing.
        String preConditionsResult = String.valueOf(template);
        try {
            // String.format is used, so any specifier applies, not only %s. On a bad format the
            // unformatted template is returned.
            return String.format(preConditionsResult, args);
        } catch (IllegalFormatException e) {
            Logger.error("SAMPLE_SDK", "Anetwork preconditions had a format exception: " + e.getMessage());
            return preConditionsResult;
        }
    }

    public static void checkOnUiThread() {
        // Throws when called off the main thread.
        checkMainThread(true, "This method must be called from the UI thread.", "");
    }

    /**
     * Ensure that an object reference passed as a parameter to the calling method is not null.
     * Throws NullPointerException if the reference is null.
     *
     * @param reference an object reference
     */
    public static void checkNotNull(Object reference) {
        // Always throws on null, with a fixed message.
        checkNotNullWithMessage(reference, true, "Object can not be null.", "");
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @throws NullPointerException if the reference is null and {@code shouldThrow} is set.
     */
    public static boolean checkNotNullWithMessage(Object reference, boolean shouldThrow, String errorMessage, Object... args) {
        if (reference != null) {
            return true;
        } else {
            // The message is formatted only on failure, so a non-null call does no formatting
            // work.
            errorMessage = format(errorMessage, args);
            if (shouldThrow) {
                throw new NullPointerException(errorMessage);
            } else {
                Logger.error("SAMPLE_SDK", errorMessage);
                // With shouldThrow false, the caller must check the returned false.
                return false;
            }
        }
    }

    /**
     * Check the current thread is main. If it is not, throws an {@code AdadException} or logs the
     * formatted message.
     */
    public static boolean checkMainThread(boolean shouldThrow, String errorMessage, Object... args) {
        // A thread without a Looper has a null myLooper, so this check fails for it.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            return true;
        } else {
            errorMessage = format(errorMessage, args);
            if (shouldThrow) {
                // The thrown exception uses a fixed message. The formatted text is used only when
                // logging without throwing.
                throw new AdadException("AnetworkError.MUST_BE_CALLED_ON_UI_THREAD");
            } else {
                Logger.debug("SAMPLE_SDK", errorMessage);
                return false;
            }
        }
    }

}
