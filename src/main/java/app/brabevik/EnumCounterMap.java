/*
 * Counter map whose JSON keys are CallEvent constant names instead of numbers. Names that
 * CallEvent rejects become Integer.MAX_VALUE and are dropped on read, and codes that fromCode
 * rejects are written as "?".
 */
package app.brabevik;

import app.brabevik.telephony.CallEvent;

public final class EnumCounterMap extends IntCounterMap {

    @Override
    public final int parseKey(String keyString) {
        int item;
        try {
            item = CallEvent.valueOf(keyString).value;
        } catch (Exception e) {
            item = Integer.MAX_VALUE;
        }
        return item;
    }

    @Override
    public final String keyToString(int key) {
        String keyString;
        try {
            keyString = CallEvent.fromCode(key).toString();
        } catch (Exception e) {
            keyString = "?";
        }
        return keyString;
    }
}
