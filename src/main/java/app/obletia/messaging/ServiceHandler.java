/*
 * Receives command Messages from bound clients and drives location and measurement tracking from
 * them. Every message is dropped unless ObletiaService.isAllowed passes. The first allowed message
 * also creates the PositionManager and MeasTracker that all later branches use. A start wires the
 * two adapter listeners into those components, starts them and arms FixTimer and BatteryMonitor; a
 * stop cancels the timers first and then stops the components. Registered client Messengers are
 * kept in listeners and get state messages through notifyListeners, which drops any whose binder
 * has died.
 */
package app.obletia.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.obletia.client.ObletiaFeedback;
import com.obletia.client.ObletiaMeasurement;
import com.obletia.service.ObletiaService;

import app.brabevik.util.Clock;
import app.obletia.codec.MessageCodec;
import app.brabevik.util.TimedTask;
import app.position.AccuracyMode;
import app.position.PositionListener;
import app.position.PositionManager;
import app.position.PositionState;
import app.obletia.telephony.MeasListener;
import app.obletia.telephony.MeasTracker;
import telephony.cell.CellMonitor;
import telephony.cell.MonitorConfig;
import app.brabevik.CellSession;
import app.brabevik.NetworkMonitor;
import lib.log.Logger;

import java.util.ArrayList;

public final class ServiceHandler extends Handler {
    public final Context context;
    /**
     * Client Messengers to notify; command 3 adds a client only when its binder is not already
     * present.
     */
    public final ArrayList<Messenger> listeners;
    public final FeedbackHandler modeListener;
    /**
     * True between a handled start (what 1) and stop (what 2); in this file only those branches
     * set it. FixTimer ticks do nothing while it is false.
     */
    public boolean started;
    public final FixTimer fixTimer;
    public final BatteryMonitor batteryMonitor;
    public PositionManager positionManager;
    public MeasTracker measTracker;
    /**
     * Adapters bound to this handler; they are installed as the component listeners on each start
     * command.
     */
    public final MeasListener measListener = new CallEventAdapter(this);
    public final PositionListener positionListener = new LocationEventAdapter(this);

    public ServiceHandler(Context context) {
        this.context = context;
        started = false;
        listeners = new ArrayList<>();
        fixTimer = new FixTimer();
        batteryMonitor = new BatteryMonitor();
        modeListener = new FeedbackEventHandler(this);
    }

    @Override
    public void handleMessage(Message msg) {
        // Checked on every message, before any component is created, so nothing runs while the
        // service is not allowed.
        if (!ObletiaService.isAllowed(context)) {
            Logger.error("ObletiaService not allowed or not supported. Please check Android version (>=GINGERBREAD) and permissions (Obletia::permissions)");
            return;
        }

        // Created lazily on the first allowed message and kept afterwards; every branch below
        // dereferences positionManager and measTracker, so this must come before them.
        if (positionManager == null) {
            positionManager = new PositionManager(context, "com.obletia.service.smartposition");
        }

        if (measTracker == null) {
            measTracker = new MeasTracker(context, "com.obletia.service.meastracer");
        }

        MessageParser messageParser = new MessageParser();
        messageParser.message = msg;

        // Codes 1, 2, 101, 3 and 4 and feedback form one exclusive chain; codes 202 and 1001 are
        // tested separately after it.
        if (messageParser.message != null && messageParser.message.what == 1) {
            /*
            Start
             */
            if (started) {
                // A repeated start is ignored, so components and timers are not started twice.
                return;
            }

            Logger.info("Start command");
            started = true;
            measTracker.listener = measListener;
            measTracker.start();
            positionManager.listener = positionListener;
            positionManager.start();
            // Re-applies the updater's current interval to the freshly started manager.
            positionManager.setInterval(positionManager.updater.interval);
            positionManager.refresh();
            // lastFixTime begins at the start time, and the first fix tick comes 30 s later.
            fixTimer.lastFixTime = Clock.now();
            fixTimer.scheduleAfter(30000);
            batteryMonitor.setDelay(0);
            batteryMonitor.start();
            // Every registered client learns the new state, and dead clients are pruned here.
            notifyListeners(listeners, MessageParser.createStateMessage(positionManager.state, positionManager.mode));

        } else if (messageParser.message != null && messageParser.message.what == 2) {
            /*
            Stop
             */

            if (!started) {
                // A stop while already stopped does nothing.
                return;
            }

            Logger.info("Stop command");
            // The timers are cancelled before the components they drive are stopped.
            batteryMonitor.cancel();
            fixTimer.cancel();
            positionManager.stop();
            measTracker.stop();
            started = false;
            // Clients get the state as it stands after the stop.
            notifyListeners(listeners, MessageParser.createStateMessage(positionManager.state, positionManager.mode));

        } else if (messageParser.message != null && messageParser.message.what == 101) {
            /*
            Mode
             */

            AccuracyMode mode = messageParser.getMode();
            Logger.info("Mode command: %s", mode);

            // Nothing happens when the requested mode equals the current one, so repeating a mode
            // costs no restart.
            if (positionManager.mode != mode) {
                positionManager.mode = mode;
                if (started) {
                    // Only a running manager is restarted; a stopped one keeps the new mode until
                    // the next start.
                    positionManager.start();
                }
                if (positionManager.preferences != null) {
                    // The mode is stored as its integer code, e.g. BALANCED as 1, and only when
                    // preferences exist.
                    positionManager.editor.putInt("SmartPositionMode", AccuracyMode.toInt(positionManager.mode));
                }
                positionManager.applyMode();
                // A manager in OFF stays OFF. Otherwise state is cleared to null first, so
                // setState starts from no prior state even if it was already WAIT_SOURCE.
                if (positionManager.state != PositionState.OFF) {
                    positionManager.state = null;
                    positionManager.setState(PositionState.WAIT_SOURCE);
                }
            }

        } else if (messageParser.message != null && messageParser.message.what == 3) {
            /*
            Listener
             */

            Logger.info("New service listener command");
            // The message's reply Messenger identifies the client.
            Messenger listener = messageParser.message.replyTo;
            boolean found = false;

            for (int i = listeners.size() - 1; i >= 0; i--) {
                // Clients are compared by their binder.
                if (listeners.get(i).getBinder().equals(listener.getBinder())) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                listeners.add(listener);
            }

            // The current state and interval go straight to the requester, whether it was new or
            // already registered.
            send(listener, MessageParser.createStateMessage(positionManager.state, positionManager.mode));
            send(listener, MessageParser.createIntervalMessage(positionManager.updater.interval));

        } else if (messageParser.message != null && messageParser.message.what == 4) {
            /*
            Remove Listener
             */

            Logger.info("Remove service listener command");
            Messenger listener = messageParser.message.replyTo;

            // Walks backwards so that removing an index does not skip the next entry; every entry
            // with this binder is removed.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (listeners.get(i).getBinder().equals(listener.getBinder())) {
                    listeners.remove(i);
                }
            }

        } else if (messageParser.isFeedback()) {
            /*
            Feedback
             */

            ObletiaFeedback feedback = messageParser.getFeedback();
            Logger.info("Feedback command: %s", feedback);
            CellMonitor cellMonitor = measTracker.cellMonitor;

            // Feedback is counted only when the cell monitor is active and, after a refresh, its
            // tracker has a current session; otherwise it is dropped. The type's integer code
            // picks the counter.
            if (cellMonitor.active) {
                NetworkMonitor tracker = cellMonitor.tracker;
                tracker.refresh();

                if (tracker.isActive()) {
                    CellSession info = tracker.currentSession;

                    if (info != null) {
                        info.feedback.increment(feedback.getType().toInt());
                    }
                }
            }
        }

        // Not part of the chain above, so it is checked for every message, though only one what
        // value can match.
        if (messageParser.message != null && messageParser.message.what == 202) {
            /*
            Measurement
             */
            messageParser.message.getData().setClassLoader(ObletiaMeasurement.class.getClassLoader());
            ObletiaMeasurement measurement = messageParser.message.getData().getParcelable("measurement");
            Logger.info("Measurement command: %s", measurement);
            CellMonitor cellMonitor = measTracker.cellMonitor;

            if (cellMonitor.active) {
                NetworkMonitor tracker = cellMonitor.tracker;
                tracker.refresh();

                // The same gating as feedback; measurement types other than ping, download and
                // upload are ignored.
                if (tracker.isActive() && tracker.currentSession != null) {
                    switch (measurement.getType()) {
                        case MEAS_PING_TIME:
                            tracker.currentSession.pingMeasure.record(measurement);
                            break;

                        case MEAS_DOWNLOAD:
                            tracker.currentSession.downloadMeasure.record(measurement);
                            break;

                        case MEAS_UPLOAD:
                            tracker.currentSession.uploadMeasure.record(measurement);
                            break;

                        default:
                            break;
                    }
                }
            }
        }

        if (messageParser.message != null && messageParser.message.what == 1001) {
            /*
            Token
             */
            String token = messageParser.message.getData().getString("token");
            Logger.info("Set token command");
            MonitorConfig config = measTracker.config;
            config.token = token;
        }
    }

    public static ArrayList<Messenger> getListeners(ServiceHandler handler) {
        return handler.listeners;
    }

    public static FeedbackHandler getModeListener(ServiceHandler handler) {
        return handler.modeListener;
    }

    public static PositionManager getPositionManager(ServiceHandler handler) {
        return handler.positionManager;
    }

    public static MeasTracker getMeasTracker(ServiceHandler handler) {
        return handler.measTracker;
    }

    public static void broadcast(ArrayList<Messenger> listeners, Message msg) {
        notifyListeners(listeners, msg);
    }

    /**
     * Sends each listener its own MessageCodec.copy(msg), walking backwards so that listeners
     * whose send fails can be removed in place.
     */
    public static void notifyListeners(ArrayList<Messenger> listeners, Message msg) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            Message message = MessageCodec.copy(msg);
            if (!send(listeners.get(i), message)) {
                Logger.error("Error: listener is bad");
                listeners.remove(i);
            }
        }
    }

    /**
     * Returns false only when the binder is already dead. A RemoteException during send is logged
     * but still returns true, so notifyListeners keeps that listener.
     */
    public static boolean send(Messenger listener, Message message) {

        if (!listener.getBinder().isBinderAlive()) {
            return false;
        }

        try {
            listener.send(message);
        } catch (RemoteException e) {
            Logger.error("Exception: %s", e.getMessage());
        }

        return true;
    }

    // Fix timer

    private final class FixTimer extends TimedTask {
        /**
         * Time of the most recent start or fix tick, taken from Clock.now().
         */
        public long lastFixTime = 0;

        @Override
        public final void onTick() {
            // When not started, the tick does not reschedule, so ticks end until the next start
            // schedules one.
            if (started) {
                Clock.now();
                lastFixTime = Clock.now();
                positionManager.poll();
                measTracker.update();
                // The next delay is interval plus 60 s, capped at 10 minutes: an interval of 30000
                // gives 90000, and any interval of 540000 or more gives 600000.
                scheduleAfter(Math.min(interval + 60000, 600000));
            }
        }
    }

    // Battery monitor

    private final class BatteryMonitor extends TimedTask {
        @Override
        public final void onTick() {
            // minBatteryLevel is the limit that the position manager's power meter reading is
            // compared with; a negative value turns the check off.
            long maxBatTemp = measTracker.settings.minBatteryLevel;
            if (maxBatTemp < 0) {
                // No limit configured
                scheduleAfter(60000);
                return;
            }

            // check if charging
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
            // without registering anything.
            Intent batteryStatus = context.registerReceiver(null, intentFilter);
            int status = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : BatteryManager.BATTERY_STATUS_UNKNOWN;
            int level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : 0;
            int scale = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : 1;
            // Fraction charged: level 92 on scale 100 gives 0.92. With no intent, the defaults
            // give 0 of 1, i.e. 0.0.
            float levelDouble = scale != 0 ? ((float) level / (float) scale) : 0.0f;
            boolean isCharged = false;
            boolean isMaxBatTemp = false;

            // While charging or full, the limit is never applied, so activity stays allowed;
            // isCharged needs FULL or a fraction above 0.90.
            if(status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL){
                isCharged = status == BatteryManager.BATTERY_STATUS_FULL || levelDouble > 0.90;
            } else{
                // Off charge, activity is blocked once the power reading reaches the limit; a
                // reading of 500 with a limit of 500 blocks.
                long gpsPwr = positionManager.powerMeter.getPwr();
                isMaxBatTemp = gpsPwr >= maxBatTemp;
            }

            // disable measurement activity when the limit is reached while not charging
            if (isMaxBatTemp) {
                Logger.info("SDK: activity NOT allowed");
                fixTimer.cancel();
                positionManager.stop();
                measTracker.stop();
            } else {
                Logger.info("SDK: activity allowed");
                // Runs on every allowed tick, so it also restarts components that an earlier tick
                // had stopped.
                measTracker.start();
                positionManager.refresh();
                fixTimer.resume();
            }

            // reset the power meter when (nearly) fully charged
            if (isCharged) {
                // After a charge the power meter restarts from 0; it is restarted only if it was
                // running, so a stopped meter stays stopped.
                boolean wasRunning = positionManager.powerMeter.isRunning();
                positionManager.powerMeter.setValue(0);
                if (wasRunning) {
                    positionManager.powerMeter.start();
                }
            }

            // The check repeats every 60 s until a stop cancels it.
            scheduleAfter(60000);
        }
    }
}
