/*
 * Tests whether a reading is at or below a limit, treating Integer.MAX_VALUE on either side as
 * unknown and therefore never within.
 */
package app.brabevik;

public final class ThresholdChecker {
  public final QualityMonitor quality;

  public ThresholdChecker(QualityMonitor quality) {
    this.quality = quality;
  }

  public static boolean isWithin(int value, int limit) {
    return value != Integer.MAX_VALUE && limit != Integer.MAX_VALUE && value <= limit;
  }
}
