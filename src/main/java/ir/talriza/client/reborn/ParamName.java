/*
 * Marks a field with its query-string key; runtime retention keeps it readable through reflection,
 * and it applies to fields only.
 */
package ir.talriza.client.reborn;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The query-string key of an AdRequestParams field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ParamName {
    String name();
}
