/*
 * WebView client for the HavaWebViewSetup owner: the activity's ad container is shown when a page
 * finishes and hidden on a load error. Every link is intercepted. A URL-decoded link containing {{
 * and }} starts the activity whose class name sits between them, and any other link goes to the
 * system as an ACTION_VIEW intent. Returning true keeps the WebView itself from loading either
 * kind.
 */
package app.weather.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebPageClient extends WebViewClient {

	public final HavaWebViewSetup owner;
	
	public WebPageClient(HavaWebViewSetup owner)
	{
		this.owner=owner;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		
		owner.activity.adContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		super.onReceivedError(view, request, error);
		
		owner.activity.adContainer.setVisibility(View.GONE);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		String destinationClassName = null;
		
		try {
			destinationClassName = URLDecoder.decode(url,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// A class name between {{ and }} in the link opens that activity
		if(destinationClassName.contains("{{")) {
			// Takes the text from the first {{ to the last }}. For example, a decoded link ending
			// in {{com.app.weatherclock.WeekActivity}} yields that class name.
			destinationClassName=destinationClassName.substring(destinationClassName.indexOf("{{")+2,destinationClassName.lastIndexOf("}}"));
			
			try {
			    Class<?> destinationClass = Class.forName(destinationClassName);
			    
			    Intent mLaunchIntent = new Intent(owner.activity.getApplicationContext(),destinationClass);
				owner.activity.startActivity(mLaunchIntent);
			} catch (ClassNotFoundException e) {
			    // An unknown class name starts nothing, but the link is still consumed.
			    e.printStackTrace();
			}
			
			return true;
		} else {
			
			Intent mLaunchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try {
				owner.activity.startActivity(mLaunchIntent);
			} catch (android.content.ActivityNotFoundException e) {
				// No installed app handles this link.
			}

			return true;
		}
	}
}
