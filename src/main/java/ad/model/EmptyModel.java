/*
 * Declares no fields or methods, so Gson serializes it as an empty object.
 */
package ad.model;

public class EmptyModel {


}
