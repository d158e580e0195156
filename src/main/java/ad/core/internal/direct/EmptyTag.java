/*
 * Empty class with no fields or methods, so it carries no state or behaviour.
 */
package ad.core.internal.direct;

public class EmptyTag {
}
