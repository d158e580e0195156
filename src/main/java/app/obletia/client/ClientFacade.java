/*
 * Static entry point that starts and stops the client service, exposes its ServiceClient and
 * forwards keep-alive settings. Two enums map measurement and connection-feedback kinds to integer
 * codes. startWithToken chains start and then sets the token on the service's client.
 */
package app.obletia.client;

import android.content.Context;

import com.obletia.client.ObletiaClientService;

/**
 * Facade for main features of Obletia client library
 */
public class ClientFacade {
  public enum MeasurementType {
    MEAS_PING_TIME(1000),
    MEAS_DOWNLOAD(1001),
    MEAS_UPLOAD(1002);

    public final int value;

    private MeasurementType(int value) {
      this.value = value;
    }

    /**
     * Linear scan over values(). An unknown code such as 999 returns null rather than throwing,
     * and toInt(null) maps back to -1.
     */
    public static MeasurementType fromInt(int value) {
      for (MeasurementType type : MeasurementType.values()) {
        if (type.toInt() == value)
          return type;
      }
      return null;
    }

    public static int toInt(MeasurementType type) {
      if (type != null)
        return type.toInt();
      return -1;
    }

    public final int toInt() {
      return value;
    }
  }

  public enum ConnectionFeedbackType {
    NETWORK_NO_COVERAGE(1),
    CALL_NO_ACCESS(2),
    CALL_BAD_QUALITY(3),
    CALL_DROPPED(4),
    DATA_NO_ACCESS(5),
    DATA_SLOW_CONNECTION(6),
    DATA_UNSTABLE_CONNECTION(7);

    public final int value;

    private ConnectionFeedbackType(int value) {
      this.value = value;
    }

    /**
     * Same lookup as MeasurementType.fromInt, so codes outside 1 to 7 yield null.
     */
    public static ConnectionFeedbackType fromInt(int value) {
      for (ConnectionFeedbackType type : ConnectionFeedbackType.values()) {
        if (type.toInt() == value)
          return type;
      }
      return null;
    }

    public static int toInt(ConnectionFeedbackType type) {
      if (type != null)
        return type.toInt();
      return -1;
    }

    public final int toInt() {
      return value;
    }
  }

  /**
   * Keep-alive is enabled with a delay of 60 * 1000 = 60,000 only when the service reports running
   * after start. A failed start leaves keep-alive untouched.
   */
  public static void start(Context context) {
    ObletiaClientService.init(context);
    ObletiaClientService.start();
    if (ObletiaClientService.isRunning()) {
      setKeepAlive(true, 60 * 1000);
    }
  }

  public static void startWithToken(Context context, String token) {
    // The token goes through ServiceClient.setToken, which stores it for replay on connect and
    // sends it at once only while a bind is in progress.
    start(context);
    getClient().setToken(token);
  }

  public static void stop() {
    ObletiaClientService.stop();
  }

  public static ServiceClient getClient() {
    return ObletiaClientService.getClient();
  }
  
  public static void setKeepAlive(boolean keepAlive, int delay) {
    ObletiaClientService.setKeepAlive(keepAlive, delay);
  }
}
