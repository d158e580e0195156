/*
 * Runs the system ping command, waits about timeoutSecond seconds for it to exit, and returns the
 * integer part of the first '/digits.digits/' value in its output, or -1 when nothing matches or
 * anything fails.
 */
package app.probe.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Ping utility methods
 */
public class PingUtils {

    /**
     * Perform ping test and return average RTT
     */
    public static int pingAverage(String host, int count, int timeoutSecond, double intervalSeconds) {
        try {
            Process p = Runtime.getRuntime().exec("ping -c " + count + " -i " + intervalSeconds + " -w " + timeoutSecond + " " + host);
            int timeout = 0;
            while (timeout <= timeoutSecond) {
                try {
                    // exitValue throws while ping is still running, and each miss sleeps for one
                    // second.
                    p.exitValue();
                    break;
                } catch (Throwable ignore) {
                    NetUtils.sleep(1000);
                    ++timeout;
                }
            }

            BufferedReader b = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String s;
            // On a summary line like 'rtt min/avg/max/mdev = 12.345/23.456/34.567/1.2 ms' the
            // first match is '/23.456/', so 23 is returned.
            Pattern pattern = Pattern.compile("/(\\d+)\\.\\d+/");
            while ((s = b.readLine()) != null) {
                Matcher m = pattern.matcher(s);
                if (m.find()) {
                    return Integer.parseInt(m.group(1));
                }
            }
            b.close();
        } catch (Exception ignore) {
        }

        return -1;
    }
}
