package app.weather.ui;

import ir.talriza.client.AdListener;

import org.json.JSONObject;

public class AdadListener implements AdListener {
	
	public final AdadScreen owner;
	
	public AdadListener(AdadScreen context) {
		owner = context;
	}

	/**
	 * Only a failed load does anything: it asks the owner's activity for its fallback ad.
	 */
	@Override
	public void onAdFailedToLoad() {
		owner.activity.showFallbackAd();
	}

	@Override
	public void onAdLoaded() {
		
	}

	@Override
	public void onMessageReceive(JSONObject response) {
		
	}

	@Override
	public void onRemoveAdsRequested() {
		
	}
	
}
