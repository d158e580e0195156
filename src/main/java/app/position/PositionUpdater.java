/*
 * Periodic task that re-arms the manager's updater and restarts the GPS and network listeners. It
 * then stops the passive and fallback timers and lets the manager recompute its state.
 */
package app.position;

import app.brabevik.util.TimedTask;

public final class PositionUpdater extends TimedTask {

    public final PositionManager positionManager;

    public PositionUpdater(PositionManager positionManager) {
        this.positionManager = positionManager;
    }

    @Override
    public final void onTick() {
        positionManager.updater.start();
        positionManager.gpsListener.restart();
        positionManager.networkListener.restart();
        positionManager.passiveTimer.stop();
        positionManager.fallbackTimer.stop();
        positionManager.refreshState();
    }
}
