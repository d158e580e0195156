/*
 * The single "master" web view that coordinates the other ad views. Its static methods send
 * JavaScript commands to its page and to the SlaveAdView instances registered in AdadEnvironment,
 * route server and client commands, and manage the current InterstitialAdView. initialize creates
 * the instance and subscribes it to local "location_updated" broadcasts; most static methods
 * dereference instance, so initialize must run first. Interstitials go through prepareInterstitial
 * (store the listener, rebuild the client), then showInterstitial (store the context, ask the
 * page), then releaseClient (show with that context).
 */
package ad.bridge;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import ir.talriza.client.AdView;
import ir.talriza.client.InterstitialAdListener;
import ir.talriza.client.RichAdView;
import ir.talriza.client.SlaveAdView;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MasterAdView extends AdView
{
  /**
   * Set by registerInstance from the constructor and read by nearly every static method.
   */
  public static MasterAdView instance;
  /**
   * Holds the activity passed to showInterstitial until releaseClient uses it and clears it.
   */
  public static Context                        context          = null;
  public static Activity                       activity;
  public static InterstitialAdListener         interstitialListener;
  public static InterstitialAdView             client           = null;
  /**
   * Cleared by clientStatedReady and never set back to true in this class; from then on
   * assignClient stops the master page instead of assigning a client.
   */
  public static boolean                assignmentEnabled   = true;

  public MasterAdView(Context context)
  {
    super(context);
    registerInstance();
  }
  
  public static InterstitialAdView setClient(InterstitialAdView adClient) {
    return client = adClient;
  }

  /**
   * Produces {"count":n,"slaves":[{"uiPath","id","adType","clientState"},...]}; an empty list
   * yields count 0 and an empty array.
   */
  public static String slavesToJson(ArrayList<SlaveAdView> slaves)
  {
    ArrayList<HashMap<String, Object>> slaveInfos = new ArrayList<HashMap<String, Object>>();
    for(SlaveAdView slave:slaves) {
      HashMap<String, Object> slaveInfo = new HashMap<String, Object>();
      slaveInfo.put("uiPath", slave.getUiPath());
      slaveInfo.put("id", slave.getAdViewId());
      slaveInfo.put("adType", slave.getRole());
      slaveInfo.put("clientState", slave.getClientState().toString());
      slaveInfos.add(slaveInfo);
    }
    
    HashMap<String, Object> response = new HashMap<String, Object>();
    response.put("count", slaveInfos.size());
    response.put("slaves", slaveInfos);
    
    return JsonEncoder.toJson(response).toString();
  }
  
  /**
   * Returns a new list in the environment's order, so later changes to the environment's views do
   * not affect it.
   */
  public static ArrayList<SlaveAdView> getSlaves() {
    ArrayList<SlaveAdView> slaveViews = new ArrayList<SlaveAdView>();
    for(AdView adView:ir.talriza.client.AdadEnvironment.getInstance().getAdViews())
      if(adView instanceof SlaveAdView)
        slaveViews.add((SlaveAdView) adView);
    return slaveViews;
  }
  

  /**
   * Later calls keep the first instance and do not register a second receiver.
   */
  public static void initialize(Context activity)
  {
    if (instance == null)
    {
      instance = new MasterAdView(activity);
      LocalBroadcastManager.getInstance(activity).registerReceiver(new LocationReceiver(instance), new IntentFilter("location_updated"));
    }
  }

  public static void prepareInterstitial(
    InterstitialAdListener interstitialListener)
  {
    instance.runJavaScriptCommand("Master.prepareInterstitial()");
    // The listener is stored before the reload is posted, so the MasterReloadTask that runs
    // afterwards attaches this listener to the new client.
    MasterAdView.interstitialListener = interstitialListener;
    scheduleMasterRefresh();
  }
  
  public static void sendOrderToActiveSlaves(String params) {
    broadcastToSlaves(getActiveSlaves(), params);
  }
  
  /**
   * slaveIds must be JSON such as {"slaves":[4,9]}. Ids with no matching slave are skipped, and an
   * id listed twice sends its slave the order twice. On a JSON error, slaves matched before the
   * error still receive the order.
   */
  public static void dispatchSlaveOrder(String slaveIds, String params) {
    HashMap<Long, SlaveAdView> idMap = new HashMap<Long, SlaveAdView>();
    for (SlaveAdView slaveView : getSlaves())
    {
      // A later slave with the same id replaces an earlier one in the map.
      idMap.put(slaveView.getAdViewId(), slaveView);
    }
    ArrayList<SlaveAdView> activeSlaves = new ArrayList<SlaveAdView>();
    try
    {
      JSONArray idObjs = new JSONObject(slaveIds).getJSONArray("slaves");
      for(int i=0;i<idObjs.length();i++)
        if(idMap.containsKey(idObjs.getLong(i)))
          activeSlaves.add(idMap.get(idObjs.getLong(i)));
    }
    catch (JSONException e)
    {
      AdLogger.logWithException(AdLogger.LogLevel.Info,"Error jsoning",e);
    }
    broadcastToSlaves(activeSlaves, params);
  }
  
  
  
  public static void broadcastToSlaves(ArrayList<SlaveAdView> slaves, String params) {
    // Every slave gets the same params text inside a Slave.takeOrder call; an empty list sends
    // nothing.
    for(SlaveAdView slave:slaves)
      slave.runJavaScriptCommand("Slave.takeOrder('"+params+"')");
  }

  /**
   * Commands that VideoAdController does not recognise are logged as errors; any exception thrown
   * while handling is discarded.
   */
  public static void handleClientCommand(Map<String, Object> commandData)
  {
    try
    {
      if (!(VideoAdController.handleVideoCommand(commandData)))
        AdLogger.error("(Master) Unknown client command: "+JsonEncoder.toJson(commandData).toString());
    }
    catch (Exception e)
    {
    }
  }
  
  public static void handleCommand(JSONObject command)
  {
    AdSettings settings = AdSettings.getInstance();
    // The first matching rule wins. Settings consumed by AdSettings end processing; otherwise
    // "59x" is checked, then "58x"; anything else goes to the master page, and is dropped when
    // there is no instance.
    if (settings.applyServerSettings(command))
      return;
    if (command.has("59x"))
      ir.talriza.client.AdadEnvironment.getInstance().updateState("-1");
    else if (command.has("58x"))
      ir.talriza.client.AdadEnvironment.getInstance().applyCommand(command);
      else if ( instance != null )
        instance.sendUserCommand(command);
  }

  /**
   * The setting is stored even before initialize; the page is told to update only when the master
   * exists.
   */
  public static void setBannerStatus(boolean enabled)
  {
    AdSettings.getInstance().setBannersEnabled(enabled);
    if (instance != null)
      instance.runJavaScriptCommand("Master.updateBannerStatus()");
  }
  
  public static ArrayList<SlaveAdView> getActiveSlaves()
  {
    ArrayList<SlaveAdView> activeSlaves = new ArrayList<SlaveAdView>();
    for(SlaveAdView slaveView:getSlaves())
      if(slaveView.isActive())
        activeSlaves.add(slaveView);
    return activeSlaves;
  }

  public static void showInterstitial(Context activity)
  {
    // The activity stays in the static field until releaseClient shows the interstitial with it.
    MasterAdView.context = activity;
    instance.runJavaScriptCommand("Master.showInterstitial()");
  }

  public static void respondToSlave(String slaveId)
  {
    instance.runJavaScriptCommand("Master.respondToSlaveRequest('" + slaveId + "')");
  }

  public static void notifyWindowClosed(String windowId, String slaveId)
  {
    String format = "Master.hostWindowRequestedClose('%s', '%s')";
    String params = String.format(Locale.ENGLISH, format, windowId, slaveId);
    instance.runJavaScriptCommand(params);
  }

  /**
   * Calls the boolean overload of assignClient, not the no-argument override below.
   */
  public static void forceAssignClient()
  {
    instance.assignClient(true);
  }

  public static void scheduleMasterRefresh()
  {
    instance.mHandler.post(new MasterReloadTask());
  }

  /**
   * After clientStatedReady has cleared the static flag, this stops the master page instead of
   * assigning a client.
   */
  @Override public void assignClient()
  {
    if (assignmentEnabled)
      super.assignClient();
    else
      runJavaScriptCommand("Master.stopMaster()", false);
  }

  /**
   * Synchronized on this view. The flag is cleared after the parent's ready handling, and then
   * every SlaveAdView is handed to the environment; the list holds slaves despite its name.
   */
  @Override public synchronized void clientStatedReady()
  {
    super.clientStatedReady();
    assignmentEnabled = false;
    ArrayList<AdView> masterViews = new ArrayList<AdView>();
    for (AdView adView : ir.talriza.client.AdadEnvironment.getInstance().getAdViews())
    {
      if (adView instanceof SlaveAdView)
        masterViews.add(adView);
    }
    ir.talriza.client.AdadEnvironment.getInstance().assignSlaves(masterViews);
  }

  /**
   * Needs a prior showInterstitial and a client created by MasterReloadTask; context is cleared
   * afterwards so the activity is not kept.
   */
  public static void releaseClient()
  {
    client.show(context);
    context = null;
  }

  public static void clearClient()
  {
    client = null;
  }

  public static void enableBanner()
  {
    setBannerStatus(true);
  }

  public static void disableBanner()
  {
    setBannerStatus(false);
  }

  public static Activity getActivity()
  {
    return activity;
  }

  /**
   * Goes through assignClientUnchecked, which calls the parent's assignClient(false) directly and
   * so skips the assignmentEnabled check.
   */
  public static void reloadClient()
  {
    instance.assignClientUnchecked();
  }

  public void assignClientUnchecked()
  {
    super.assignClient(false);
  }

  public static InterstitialAdView getClient()
  {
    return client;
  }

  /**
   * A duplicate is reported through AdLogger.assertion, but the new view still replaces the old
   * one as instance.
   */
  public final void registerInstance()
  {
    if (instance != null)
      AdLogger.assertion("Duplicate Master initialize");
    instance = this;
  }

  @Override public String getRole()
  {
    return "master";
  }

  /**
   * NO_WRAP Base64 gives a single line of base64 characters, so the payload cannot close the
   * quoted JavaScript string; for example "ab" encodes to "YWI=". The same text goes to the master
   * and to the rich ad, which is then told that playback started.
   */
  public static void notifyRichAdReady(String additionParams, RichAdView richAdView)
  {
    String encoded = Base64.encodeToString(additionParams.getBytes(Charset.defaultCharset()),
      Base64.NO_WRAP);
    instance.runJavaScriptCommand("Master.richAdSlaveStatedReady('" + encoded + "')");
    richAdView.runJavaScriptCommand("RichAd.copyInitParams('" + encoded + "')");
    richAdView.runJavaScriptCommand("VideoAd.playbackStarted()");
  }

}
