/*
 * Receives positioning events and turns them into service-side session work and client broadcasts.
 * State changes are re-read from the position manager and broadcast as code 102. Each new
 * SmartLocation first drives the session monitor: it is filtered by accuracy and age, checked
 * against the anchor distance and the speed band, may end or start a session, and is appended to
 * the session's lists. Per-session mode and state counters are then bumped. Finally the location
 * is broadcast as code 103, whether or not it passed the filters.
 */
package app.obletia.messaging;

import android.location.Location;
import android.os.Message;

import com.obletia.smartposition.SmartLocation;

import app.obletia.codec.MessageCodec;
import app.position.AccuracyMode;
import app.position.LocationSource;
import app.position.PositionListener;
import app.position.PositionState;
import app.brabevik.telephony.BandTable;
import app.obletia.telephony.MeasTracker;
import app.obletia.telephony.tracking.MeasController;
import app.obletia.telephony.tracking.brabevik.AnchorPoint;
import app.obletia.telephony.tracking.brabevik.MeasSession;
import app.obletia.telephony.tracking.brabevik.SessionMonitor;

public final class LocationEventAdapter implements PositionListener {
  public final ServiceHandler session;

  public LocationEventAdapter(ServiceHandler session) {
    this.session = session;
  }

  @Override
  public final void onStateChange(PositionState state, AccuracyMode mode) {
    // unused log arguments
    Object[] logArgs = {state, mode};
    // The state and mode arguments are not used for the message; the current values are read from
    // the position manager instead.
    ServiceHandler.broadcast(ServiceHandler.getListeners(session),
        MessageParser.createStateMessage(ServiceHandler.getPositionManager(session).state, ServiceHandler.getPositionManager(session).mode));
  }

  @Override
  public final void onLocation(SmartLocation smartLocation) {
    MeasTracker tracker = ServiceHandler.getMeasTracker(session);
    PositionState state = ServiceHandler.getPositionManager(session).state;
    AccuracyMode mode = ServiceHandler.getPositionManager(session).mode;

    boolean newLocation;
    MeasController controller = tracker.controller;
    // Session work happens only while the controller is active and the monitor is running.
    // Otherwise the location is still broadcast below, but the tracker listener is not called.
    if (controller.active) {
      SessionMonitor monitor = controller.monitor;
      monitor.refresh();
      monitor.location.set(smartLocation);
      if (monitor.isRunning()) {
        // drop inaccurate or outdated locations
        if (monitor.location.isValid()
            && (monitor.location.getAccuracy() > monitor.config.maxAccuracy || monitor.location.isOutdated())) {
          // An invalidated location then takes the else branch below, which ends any open session.
          monitor.location.invalidate();
        }
        if (monitor.location.isValid()) {
          AnchorPoint anchor = monitor.anchor;
          if (anchor != null) {
            SmartLocation current = monitor.location;
            float distance;
            if (current == null) {
              distance = Float.MAX_VALUE;
            } else {
              float[] results = new float[3];
              Location.distanceBetween(current.getLatitude(), current.getLongitude(), anchor.latitude, anchor.longitude, results);
              distance = results[0];
            }
            // Location.distanceBetween gives the distance in metres. Moving farther than
            // config.maxDistance from the anchor point notifies the monitor.
            if (distance > monitor.config.maxDistance) {
              monitor.onDistanceExceeded();
            }
          }
          double speed = monitor.location.getSpeed();
          MeasSession measSession = monitor.session;
          if (measSession != null) {
            int minSpeed = measSession.minSpeed;
            int maxSpeed = measSession.maxSpeed;
            // end the session when the speed leaves its range (with tolerance)
            if (!Double.isNaN(speed)) {
              // The session's speed band is widened by roughly 10%. With minSpeed 10 and maxSpeed
              // 20, the bounds become (int) 8.99 = 8 and (int) 22.00 = 22. A speed of 7.5 or 22.5
              // ends the session, while any speed from 8 to 22 keeps it.
              if ((int) (minSpeed * 0.8999999985098839) > speed || speed > (int) (maxSpeed * 1.1000000014901161)) {
                monitor.endSession();
              }
            } else if (minSpeed != -1 || maxSpeed != -1) {
              // A NaN speed ends any session that has a speed band; only a session with both
              // bounds at -1 survives it.
              monitor.endSession();
            }
          }
          if (monitor.session == null) {
            // The bounds default to -1 for an unknown speed. Otherwise the first BandTable range
            // with range[0] <= speed < range[1] is taken: a range {5, 15} with speed 7.0 gives
            // minSpeed 5 and maxSpeed 15. A speed outside every range keeps -1.
            monitor.minSpeed = -1;
            monitor.maxSpeed = -1;
            if (!Double.isNaN(speed)) {
              for (int[] range : BandTable.ranges) {
                if (range[0] <= speed && speed < range[1]) {
                  monitor.minSpeed = range[0];
                  monitor.maxSpeed = range[1];
                  break;
                }
              }
            }
            // startSession is called whether or not a band was found. The session field is read
            // again afterwards and checked for null before use.
            monitor.startSession();
          }
          MeasSession activeSession = monitor.session;
          if (activeSession != null) {
            // The same monitor.location reference is added to all three session lists.
            activeSession.locationTrack.add(monitor.location);
            monitor.session.locationHistory.add(monitor.location);
            monitor.session.locationSamples.add(monitor.location);
          }
          newLocation = true;
        } else {
          monitor.endSession();
          newLocation = false;
        }
      } else {
        newLocation = false;
      }
    } else {
      newLocation = false;
    }

    if (newLocation) {
      // Only locations that passed the filters while the monitor was running reach the tracker
      // listener.
      tracker.listener.onLocation(smartLocation);
    }

    MeasController statsController = tracker.controller;
    if (statsController.active) {
      SessionMonitor monitor = statsController.monitor;
      monitor.refresh();
      if (monitor.isRunning()) {
        MeasSession measSession = monitor.session;
        if (measSession != null) {
          // Each location processed while a session is open adds one to the counters keyed by the
          // current mode's and state's integer values.
          measSession.modeCounter.increment(mode.mValue, 1L);
          monitor.session.stateCounter.increment(state.mValue, 1L);
        }
      }
    }

    // Clients receive every location as code 103, including ones rejected above, and ServiceClient
    // stores it as its last location.
    ServiceHandler.broadcast(ServiceHandler.getListeners(session), MessageParser.createLocationMessage(smartLocation));
  }

  @Override
  public final void onSourceLocation(LocationSource origin, Location location) {
    // unused log arguments
    Object[] logArgs = {origin};
    // The raw platform Location goes out as code 104 under the key location. The origin argument
    // is not put into the message.
    Message msg = MessageCodec.createMessage(104);
    msg.getData().putParcelable("location", location);
    ServiceHandler.broadcast(ServiceHandler.getListeners(session), msg);
  }
}
