/*
 * ClickYab listener for the banner started by MainBannerRunnable. When no ad is available it falls
 * back to the owner activity's alternate ad.
 */
package app.weather.ui;

import com.clickyab.ClickYabAdListener;

public class ClickYabAdAdapter implements ClickYabAdListener {
	
	public final MainBannerRunnable owner;
	
	public ClickYabAdAdapter(MainBannerRunnable ad)
	{
		this.owner = ad;
	}

	@Override
	public void onClose() {
		
	}

	@Override
	public void onLoadFinished() {
		
	}

	@Override
	public void onNoAds(int code, String message) {
		
		this.owner.activity.showAlternateAd();
		
	}
}
