/*
 * Measures a single page load in a WebView and reports it through a local broadcast. start2 reads
 * the run options from an Intent and posts WebViewSetupTask to the main thread, which builds the
 * WebView, registers ResultBridge and ProbeWebViewClient and starts the load. During the load the
 * client records each resource URL, its host and any errors into lists guarded by this object's
 * monitor; when the main page finishes it injects a Navigation Timing script that calls
 * ResultBridge.SetResult, which copies those lists, resolves the hosts and broadcasts
 * "Probe.PAGELOAD". Separately, startSampling runs TrafficSampler on its own thread to fill
 * byteCounts and sampleTimes for averageTopSpeed until stopSampling.
 */
package app.probe.stats;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Implements a WebView performance probe for loading a page, resolving domains and detailed timings.
 */
@SuppressWarnings({"AccessStaticViaInstance", "AssignmentToStaticFieldFromInstanceMethod", "AssignmentToNull", "FieldCanBeLocal", "ImplicitArrayToString"})
public class SpeedProbe {
    public final String logTag = "ProbeWebView";
    public Context context;
    public Intent intent;
    public WebView webView;
    // Starts as the Intent's url; onPageStarted appends "<URL>" plus each started URL, turning it
    // into the chain of main URLs that onPageFinished searches.
    public String url = null;
    public int afterFrameLoadTimeout;
    // Static: WebViewSetupTask stores the WebView's default user agent here before any override,
    // and broadcastResult sends it; every SpeedProbe instance shares it.
    public static String userAgent = "";				// Default UserAgent
    // Static flag polled by every TrafficSampler loop, so stopSampling on any instance ends all
    // running samplers.
    public static boolean sampling;					// Bytes sampling active?

    // Written by ProbeWebViewClient callbacks and copied by ResultBridge.SetResult on another
    // thread; both sides lock this SpeedProbe so the copy sees a consistent set.
    public HashSet<String> domains       = new HashSet<String>();
    public List<String> urls             = new ArrayList<String>();
    public List<String> errors           = new ArrayList<String>();
    // Parallel lists filled by TrafficSampler: entry i is the received plus sent byte delta over
    // sampleTimes[i] milliseconds; start2 does not clear them, so samples from earlier runs
    // remain.
    public List<Long> byteCounts         = new ArrayList<Long>();
    public List<Long> sampleTimes        = new ArrayList<Long>();
    // Set by WebViewSetupTask just before loadUrl; SetResult reports fullyLoaded as milliseconds
    // since then.
    public long startTime                = 0;
    public boolean browserErrorsEnabled  = false;
    public boolean domainsEnabled        = false;
    public boolean urlsEnabled           = false;
    // Stamped with the wall-clock time by every ProbeWebViewClient callback, so it holds the time
    // of the latest WebView event.
    public long lastEventTime            = 0;

    // Must run first: it sets context, intent and url, which the setup task, ResultBridge and the
    // client all read. Missing extras fall back to the defaults shown (720x1280, browser errors
    // on, domains and URLs off).
    public void start2(Context rcontext, Intent rintent) {
        // Store params
        context                     = rcontext;
        intent                      = rintent;
        // Get execution params
        url                         = intent.getStringExtra("url");
        // A local that shadows the static userAgent; null keeps the WebView's default (see
        // WebViewSetupTask).
        String userAgent            = intent.getStringExtra("userAgent");
        // Passed to WebView.clearCache as its includeDiskFiles argument, so the in-memory cache is
        // cleared either way and true also clears disk files.
        boolean cache               = intent.getBooleanExtra("cache", false);
        boolean ignoreSSL           = intent.getBooleanExtra("ignoreCertificateErrors", false);
        browserErrorsEnabled        = intent.getBooleanExtra("browserErrors", true);
        domainsEnabled              = intent.getBooleanExtra("getDomains", false);
        urlsEnabled                 = intent.getBooleanExtra("getURLs", false);
        int width                   = intent.getIntExtra("width", 720);
        int height                  = intent.getIntExtra("height", 1280);
        afterFrameLoadTimeout       = intent.getIntExtra("afterFrameLoadTimeout", 0);

        // Initialize collections
        domains.clear();
        urls.clear();
        errors.clear();

        // WebView objects must be created and used on the main thread, so setup is posted there
        // and start2 returns before the load begins.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new WebViewSetupTask(this, context, cache, width, height, userAgent, ignoreSSL));
    }

    // Destruction is posted to the main thread, so webView becomes null only once that task has
    // run.
    public void destroyWebView() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new WebViewDestroyTask(this));
    }

    /**
     * Starts sampling the traffic counters in a background thread
     */
    public void startSampling(final int samplingInterval) {
        sampling = true;
        Thread sampleThread = new Thread(new TrafficSampler(this, samplingInterval));
        sampleThread.start();
    }

    // Only clears the flag; the sampler finishes its current sleep, appends one last sample and
    // then exits.
    public void stopSampling() {
        sampling = false;
    }

    public static boolean isSampling() {
        return sampling;
    }

    /**
     * Compute average speed (from the top count samples)
     */
    public Float averageTopSpeed(int count) {
        try {
            List<Float> speeds              = new ArrayList<Float>();
            Long bytesSum                   = 0L;
            Long timeSum                    = 0L;
            float speedSum					= 0;
            int speedCnt					= 0;
            for (int pos = 0; pos < this.byteCounts.size(); pos++) {
                Long bytes                  = this.byteCounts.get(pos);
                Long time                   = this.sampleTimes.get(pos);
                // A zero time would make the float division yield an infinite speed, and a zero
                // byte count adds nothing but a zero speed, so both are skipped.
                if ((bytes != 0) && (time != 0)) {
                    float speed             = bytes * 8.0F / time / 1000.0F;
                    speeds.add(speed);
                }
            }
            Collections.sort(speeds, Collections.reverseOrder());
            for (int pos = 0; (pos < speeds.size()) && (pos < count); pos++) {
                speedSum                    += speeds.get(pos);
                speedCnt++;
            }
            if ((speedSum != 0) && (speedCnt != 0)) {
                return speedSum / speedCnt;
            }
        } catch (Exception ex) {			// Ignore exception
            // do nothing
        }
        return null;
    }

    /**
     * Runs the specified JavaScript in the context of the webpage
     * @param script		JavaScript
     */
    public void runJavascript(String script) {
        if ((script == null) || (script.isEmpty()) || (webView == null)) {
            return;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new JsInjectTask(this, script));
    }


    /*
     * Inner interface between JavaScript and Java
     */
    final class ResultBridge {

        public ResultBridge() {
        }

        @JavascriptInterface
        public void SetResult(String returnValue) {

            // Taken at call time, so it also includes the delay between onPageFinished and the
            // injected script running.
            long endTime                    = System.currentTimeMillis() - startTime;
            String errors                   = "";
            String domains                  = "";
            String urls                     = "";

            List<String> errorsCopy;
            HashSet<String> domainsCopy;
            List<String> urlsCopy;
            synchronized (SpeedProbe.this) {
                errorsCopy                  = new ArrayList<String>(SpeedProbe.this.errors);
                domainsCopy                 = new HashSet<String>(SpeedProbe.this.domains);
                urlsCopy                    = new ArrayList<String>(SpeedProbe.this.urls);
            }

            if ((browserErrorsEnabled) && ((errorsCopy.size() > 0))) {
                // Joined with ^; each entry is url#description or url#status as written by the
                // client's error callbacks.
                errors                      = "|errors=" + TextUtils.join("^", errorsCopy);
            }
            if (domainsEnabled) {
                // Blocking DNS lookups run here on the bridge thread, so the broadcast waits until
                // every host has resolved or failed.
                domains                     = "|domains=" + resolveHosts(domainsCopy);
            }
            if (urlsEnabled) {
                // Joined with § in load order; duplicates are kept because urls is a list.
                urls                        = "|urls=" + TextUtils.join("§", urlsCopy);
            }

            returnValue += "|fullyLoaded=" + endTime;

            broadcastResult(returnValue, errors, domains, urls);
        }

        /**
         * Resolve the list of hostnames
         * @param hosts					List of hostnames
         * @return						Resolution in the format "domain1:IP,IP,IP#domain2:IP,IP"
         */
        public String resolveHosts(HashSet<String> hosts) {
            String result               = "";
            try {
                for(String host : hosts) {
                    try {
                        InetAddress ipArray[] = InetAddress.getAllByName(host);
                        String ipAddresses  = "";
                        for(int ipPos = 0; ipPos < ipArray.length; ipPos++) {
                            ipAddresses     += ipArray[ipPos].getHostAddress();
                            if (ipPos < ipArray.length -1 ) {
                                ipAddresses += ",";
                            }
                        }
                        if (!result.isEmpty()) {
                            result          += "#";
                        }
                        result              += host + ":" + ipAddresses;
                    } catch (Exception ex) {
                        if (!result.isEmpty()) {
                            result          += "#";
                        }
                        result              += host;
                    }
                }
            } catch (Exception ex) {		// Ignore exception
                // do nothing
            }
            return result;
        }

        /**
         * Broadcast to the activity/app the JavaScript function execution results
         * @param result					Resulting string
         * @param errors					Errors string
         * @param domainsEnabled				Domains resolution string
         * @param urls						List of underlying url
         */
        public void broadcastResult(String result, String errors, String domainsEnabled, String urls) {
            try {
                Intent intent           = new Intent("Probe.PAGELOAD");
                intent.putExtra("result", result);
                // The static default captured before any override, not necessarily the user agent
                // used for the load.
                intent.putExtra("userAgent", userAgent);
                intent.putExtra("errors", errors);
                intent.putExtra("domains", domainsEnabled);
                intent.putExtra("urls", urls);
                LocalBroadcastManager.getInstance(SpeedProbe.this.context).sendBroadcast(intent);
            } catch (Exception ex) {}
        }
    }

    /*
     * Internal class for implementing the WebView events
     */
    final class ProbeWebViewClient extends WebViewClient {
        /**
         * When true, every SSL error is answered with proceed and the load continues; otherwise
         * the default WebViewClient handling cancels the request.
         */
        public boolean ignoreSslErrors      = false;

        public ProbeWebViewClient(boolean ignoreSslErrorsY) {
            ignoreSslErrors                 = ignoreSslErrorsY;
        }

        /*
         * Log the request url to a simple list
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            lastEventTime                   = System.currentTimeMillis();
            super.onLoadResource(view, url);
            // Second-resolution timestamp in the device time zone; it only decorates the log line.
            String timeStamp                = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Calendar.getInstance().getTime());
            Log.i(logTag, timeStamp + ":" + "onLoadResource:" + url);
            Uri uri                         = Uri.parse(url);
            synchronized (SpeedProbe.this) {
                urls.add(url);
                domains.add(uri.getHost());
            }
        }

        /*
         * Injects JavaScript into page at the end of the page finish load
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            lastEventTime                   = System.currentTimeMillis();
            super.onPageFinished(view, url);
            String timeStamp                = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Calendar.getInstance().getTime());
            Log.i(logTag, timeStamp + ":" + "onPageFinished:" + url);
            if (!SpeedProbe.this.url.contains(url)) {		// Process only the main URL
                return;
            }
            String jsStr                    = "(function() {";
            // Returns an error marker without calling SetResult, so no broadcast is sent for that
            // load.
            jsStr                           += "if (!('performance' in window) || !('timing' in window.performance) || !('navigation' in window.performance)) return '|ERROR:Performance API is not supported';";

            jsStr                           += "var result = '';";
            jsStr                           += "var timing = window.performance.timing;";
            // Each metric is added only when its timestamps are non-zero, since Navigation Timing
            // uses 0 for phases that did not happen; values are milliseconds, mostly measured from
            // navigationStart. Example: navigationStart 1000 and responseStart 1120 give
            // |TTFB=120.
            jsStr                           += "if ((timing.domainLookupStart != 0) && (timing.domainLookupEnd != 0)) result += '|dnsLookup='+(timing.domainLookupEnd-timing.domainLookupStart);";
            jsStr                           += "if ((timing.connectStart != 0) && (timing.connectEnd != 0)) result += '|initialConnection='+(timing.connectEnd-timing.connectStart);";
            // secureConnectionStart is 0 on plain HTTP, so sslNegotiation is left out there.
            jsStr                           += "if ((timing.secureConnectionStart != 0) && (timing.connectEnd != 0)) result += '|sslNegotiation='+(timing.connectEnd-timing.secureConnectionStart);";
            jsStr                           += "if (timing.responseStart != 0) result += '|TTFB='+(timing.responseStart-timing.navigationStart);";
            jsStr                           += "if ((timing.responseStart != 0) && (timing.responseEnd != 0)) result += '|contentDownload='+(timing.responseEnd-timing.responseStart);";
            jsStr                           += "if (timing.domContentLoadedEventStart != 0) result += '|domContentLoadedStart='+(timing.domContentLoadedEventStart-timing.navigationStart);";
            jsStr                           += "if (timing.domContentLoadedEventEnd != 0) result += '|domContentLoadedEnd='+(timing.domContentLoadedEventEnd-timing.navigationStart);";
            jsStr                           += "if (timing.loadEventStart != 0) result += '|loadEventStart='+(timing.loadEventStart-timing.navigationStart);";
            jsStr                           += "if (timing.loadEventEnd != 0) result += '|loadEventEnd='+(timing.loadEventEnd-timing.navigationStart);";
            jsStr                           += "if (timing.domComplete != 0) result += '|documentComplete='+(timing.domComplete-timing.navigationStart);";
            // SetResult is called at most once per injection, and only once the DOMContentLoaded
            // or load event has finished.
            jsStr                           += "if ((timing.domContentLoadedEventEnd != 0) || (timing.loadEventEnd != 0)) window.SPEEDCHECKEROBJECT.SetResult(result);";
            jsStr                           += "return result;";
            // void(0) makes the javascript: URL evaluate to undefined, so the WebView keeps the
            // page instead of replacing it with the returned string.
            jsStr                           += "})();void(0);";
            jsStr                           = "javascript:" + jsStr;
            view.loadUrl(jsStr);

        }

        /*
         * Creates a list of all main URLs/Redirects
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            lastEventTime                   = System.currentTimeMillis();
            super.onPageStarted(view, url, favicon);
            SpeedProbe.this.url                += "<URL>" + url;
            String timeStamp                = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Calendar.getInstance().getTime());
            Log.i(logTag, timeStamp + ":" + "onPageStarted:" + url);
        }

        /*
         * Captures a received error during the page load
         */
        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            lastEventTime                   = System.currentTimeMillis();
            super.onReceivedError(view, request, error);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                synchronized (SpeedProbe.this) {
                    errors.add(request.getUrl().toString() + "#" + error.getDescription());
                }
            }
        }

        /*
         * Captures an HTTP status code that indicates an error
         */
        @TargetApi(23)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            lastEventTime                   = System.currentTimeMillis();
            super.onReceivedHttpError(view, request, errorResponse);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                synchronized (SpeedProbe.this) {
                    errors.add(request.getUrl().toString() + "#" + errorResponse.getStatusCode());
                }
            }
        }

        /*
         * Captures an SSL failure
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            lastEventTime                   = System.currentTimeMillis();
            if (ignoreSslErrors) {
                handler.proceed();
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }

        /*
         * Logs an intercepted resource request
         */
        @SuppressWarnings("deprecation")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            lastEventTime                   = System.currentTimeMillis();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                String timeStamp            = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Calendar.getInstance().getTime());
                Log.i(logTag, timeStamp + ":" + "shouldInterceptRequest1:" + url);
            }
            return super.shouldInterceptRequest(view, url);
        }

        /*
         * Captures the error code and description
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            lastEventTime                   = System.currentTimeMillis();
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On API 23 and above the newer overload's super call forwards main-frame errors here,
            // so recording only below M keeps them from being stored twice.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                synchronized (SpeedProbe.this) {
                    errors.add(failingUrl + "#" + description);
                }
            }
        }

        /*
         * Logs an intercepted resource request
         */
        @TargetApi(21)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            lastEventTime                   = System.currentTimeMillis();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String timeStamp            = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Calendar.getInstance().getTime());
                Log.i(logTag, timeStamp + ":" + "shouldInterceptRequest2:" + request.getUrl());
            }
            return super.shouldInterceptRequest(view, request);
        }

    }
}
