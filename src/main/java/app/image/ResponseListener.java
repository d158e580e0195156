package app.image;

/**
 * The base of the image loader's request listeners.
 */
public interface ResponseListener {
}
