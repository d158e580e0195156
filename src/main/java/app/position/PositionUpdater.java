package app.position;

import app.base.TimedTask;

public final class PositionUpdater extends TimedTask {

    public final PositionManager positionManager;

    public PositionUpdater(PositionManager positionManager) {
        this.positionManager = positionManager;
    }

    @Override
    public final void tick() {
        // Rescheduling comes first. refreshState runs last so the state is worked out after both
        // sources restart and both timers stop.
        positionManager.updater.start();
        positionManager.gpsListener.restart();
        positionManager.networkListener.restart();
        positionManager.passiveTimer.stop();
        positionManager.fallbackTimer.stop();
        positionManager.refreshState();
    }
}
