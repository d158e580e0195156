/*
 * Handles the billing inventory response for MarketActivity. On failure it shows a message. On
 * success it unlocks each known item the user owns. Then, if firstText names an owned item, it
 * calls launchFlow for that item unless hasSubSuffix is true, and clears that item's flag and
 * firstText. Without a pending name it marks the ad as shown and hides the loading view instead.
 * Last, if the ad loader is ready, a city index load is started.
 */
package app.weather.ui;

import com.app.weatherclock.MarketActivity;
import app.weather.ui.billing.BillingHelper;
import app.weather.ui.billing.BillingResult;
import app.weather.ui.billing.ResponseData;

public class MarketDataCallback implements BillingHelper.ResponseCallback {

	public final MarketActivity activity;
	
	public MarketDataCallback(MarketActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onResponse(BillingResult result, ResponseData data) {
		
		if (result.isFailure()) {
			this.activity.showMessage("خطا: لطفا با نام کاربری خود وارد برنامه کافه بازار شوید. در صورتی که در کافه بازار عضو نیستید لطفا ابتدا در آن ثبت نام نموده و سپس وارد شوید.");
			
        } else { // Success
        	// The owned names are stored on the activity and then scanned. Each of the three known
        	// item names sets its matching preference to 1, and any other name is ignored.
        	this.activity.pendingNames = data.getItems();
        	
        	for(int i=0; i<this.activity.pendingNames.size(); i++) {
        		
                String name = this.activity.pendingNames.get(i);
                
                if(name.equals("sysshare")){
                    this.activity.prefs.setShareUnlocked(this.activity, 1);
                }
                
                if(name.equals("sysad")){
                	this.activity.prefs.setAdsRemoved(this.activity, 1);
                }
                
                if(name.equals("syssmsoff")) {
                 	this.activity.prefs.setSmsOffUnlocked(this.activity, 1);
                }
        	}
        	
        	Boolean itemFound = false;
        	
        	if((this.activity.firstText!=null) && (!this.activity.firstText.trim().equals("")))
        	{
        		try
        		{
        			for(int j=0; j<this.activity.pendingNames.size(); j++) {
	            		if(this.activity.pendingNames.get(j).equals(this.activity.firstText)) {
	            			itemFound=true;
	            		}
	            	}
	            	
	            	if(itemFound) {
	            		// The flags below are set back to 0 for the pending item even when
	            		// hasSubSuffix skips launchFlow.
	            		if(!this.activity.hasSubSuffix(this.activity.firstText))
	            		{
	            			this.activity.mService.launchFlow(data.getDetails(this.activity.firstText), this.activity.resultListener);
	            		}
	            		
	            		if(this.activity.firstText.equals("sysshare")){
	            			this.activity.prefs.setShareUnlocked(this.activity, 0);
	                    }
	                    
	                    if(this.activity.firstText.equals("sysad")){
	                    	this.activity.prefs.setAdsRemoved(this.activity, 0);
	                    }
	                    
	                    if(this.activity.firstText.equals("syssmsoff")) {
	                     	this.activity.prefs.setSmsOffUnlocked(this.activity, 0);
	                    }
	            		
	            		// firstText is cleared so that a later response does not act on the same
	            		// item again.
	            		this.activity.firstText=null;
	            	}
        		}
        		catch(Exception e)
        		{
        			e.printStackTrace();
        		}
        	}
        	else
        	{
        		this.activity.adShown=true;
        		this.activity.hideLoading();
        	}
        	
        	if(activity.adLoader.isReady(activity.getApplicationContext()))
        	{
        		WeatherFetcher marketTask = new WeatherFetcher();
        		marketTask.loadCityIndex(activity,1);
        	}
		}
	}
}
