/*
 * Fragment that shows the about page in a WebView when the network is reachable, and otherwise
 * hides the WebView and shows a notice instead. init needs wbvAbout and txtInternetNotAvailable
 * already bound and analytics already injected. sendFeedback records the menu click before it
 * opens feedback.
 */
package fr.nornetor.views;

import android.os.Environment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.R;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.IncentiveUtils;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;

import javax.inject.Inject;

public class AboutFragment extends BaseFragment implements Titlable {

	protected WebView wbvAbout;
	protected TextView txtInternetNotAvailable;
	@Inject protected Analytics analytics;

	@Override
	public String getTitle() {
		return context.getString(R.string.txt_menu_light_about);
	}
	 
	public void init() {
	  if(Internet.isAvailable(context)) { 
		// 1024*1024*256 is 268,435,456 bytes, a 256 MiB cap.
		wbvAbout.getSettings().setAppCacheMaxSize(1024*1024*256);
		wbvAbout.getSettings().setAppCachePath(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+AppUtils.getPackage(context));
		wbvAbout.getSettings().setAppCacheEnabled(true);
		// Serve cached resources when present, even if stale, and go to the network only
		// otherwise.
		wbvAbout.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		wbvAbout.setWebViewClient(new WebViewClient() {
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            // Loading the URL here and returning true keeps followed links inside this WebView
	            // instead of passing them to the system.
	            view.loadUrl(url);
	            return true;
	        }
	    });			
		wbvAbout.loadUrl(getResources().getString(R.string.txt_nornetor_about_url));
	  }
	  else {
		txtInternetNotAvailable.setVisibility(View.VISIBLE);
		wbvAbout.setVisibility(View.GONE);
	  }
	}	
	
	public void sendFeedback() {
		Logs.debug(this, "sendFeedback");
		analytics.menuClick("MenuSliderFeedback");
		IncentiveUtils.launchFeedback(context);
	}
}
