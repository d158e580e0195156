/*
 * Holds one LinkSample, created with the holder and never replaced.
 */
package app.brabevik;

public final class LinkStats {
  public final LinkSample stats;

  public LinkStats() {
    this.stats = new LinkSample();
  }
}
