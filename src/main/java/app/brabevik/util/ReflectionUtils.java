/*
 * Looks up members by name on the target's runtime class and then on each superclass, forces them
 * accessible, and invokes or reads them. The typed wrappers unwrap the boxed result.
 */
package app.brabevik.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads hidden framework members. Every failure (missing member, wrong type, denied access) gives
 * null, or Integer.MAX_VALUE for ints, the engine's "unknown" value.
 */
public final class ReflectionUtils {
    public static Object invokeMethod(Object target, String name, Object... args) {
        try {
            // A null target fails at getClass and, like any other error, yields null.
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    // Matches on name and argument count only, so among overloads with the same
                    // count the first one getDeclaredMethods returns wins, in no guaranteed order.
                    if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                        method.setAccessible(true);
                        return method.invoke(target, args);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        // Void methods and methods that return null also give null, so a caller cannot tell them
        // from a failure.
        return null;
    }

    public static int callIntMethod(Object target, String name) {
        Object value = invokeMethod(target, name);
        // Only a boxed Integer passes; a long or short result gives Integer.MAX_VALUE.
        return value instanceof Integer ? (Integer) value : Integer.MAX_VALUE;
    }

    public static Boolean invokeBooleanMethod(Object target, String name) {
        Object value = invokeMethod(target, name);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    public static Object readField(Object target, String name) {
        try {
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    // A missing field moves the search on to the superclass; any other error ends
                    // the whole search with null.
                    Field field = c.getDeclaredField(name);
                    field.setAccessible(true);
                    return field.get(target);
                } catch (NoSuchFieldException ignored) {
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static int readIntField(Object target, String name) {
        Object value = readField(target, name);
        return value instanceof Integer ? (Integer) value : Integer.MAX_VALUE;
    }

    public static Boolean getBooleanField(Object target, String name) {
        Object value = readField(target, name);
        return value instanceof Boolean ? (Boolean) value : null;
    }
}
