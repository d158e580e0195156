/*
 * A repeating tick for the quality monitor: while either of its two rule slots is active, each
 * tick credits elapsed time to the slots through applyCheck and then re-arms itself.
 */
package app.brabevik;

import app.brabevik.util.TimedTask;

public final class BandCheckTimer extends TimedTask {
  public final QualityMonitor quality;

  public BandCheckTimer(QualityMonitor quality) {
    super();
    this.quality = quality;
  }

  @Override
  public final void onTick() {
    if (QualityMonitor.getRules(quality)[0].active || QualityMonitor.getRules(quality)[1].active) {
      QualityMonitor.applyCheck(quality);
      start();
    }
  }
}
