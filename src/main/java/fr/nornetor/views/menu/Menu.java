/*
 * A side menu view that shows or hides its entries according to feature flags and manager
 * availability, and turns each tap into an analytics event plus a navigation request. Most entries
 * open a screen by posting a ShowRootPlusFragmentEvent on the bus; the idea box and social entries
 * open a URL instead. Entries that need the network, a signed-in user or loaded data check for it
 * first and show a dialog instead of navigating. init reruns in full whenever the account changes,
 * while onResume refreshes only the account label.
 */
package fr.nornetor.views.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;
import com.squareup.otto.Subscribe;

import fr.nornetor.R;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.user.events.UserAccountUpdatedEvent;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Urls;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment_;
import fr.nornetor.views.acounts.MyAccountFragment_;
import fr.nornetor.views.bikestations.BikeStationsListFragment_;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.itinerary.ItineraryFragment_;
import fr.nornetor.views.reports.MyReportsFragment_;
import fr.nornetor.views.rides.RidesMainFragment_;
import fr.nornetor.views.settings.SettingsContributeFragment_;
import fr.nornetor.views.settings.SettingsMainFragment_;
import fr.nornetor.views.stats.StatsFragment_;

import javax.inject.Inject;

public class Menu extends BaseLinearLayout {

	@Inject
	protected AppBus bus;
	
	@Inject
	protected Analytics analytics;
	
	@Inject
	protected RideManager rideManager;
	
	@Inject
	protected AccountManager accountManager;
	
	@Inject
	protected ReportManager reportManager;
	
	@Inject
	protected BikeStationManager bssManager;
	
	/**
	 * init and the display methods dereference these views, so they must be set before either is
	 * called.
	 */
	protected View imgLogo;
	protected TextView txtVersionName;
	
	protected MenuButton btnMyAccount;
	
	protected MenuButton btnStats;
	
	protected MenuButton btnRides;
	protected MenuButton btnReports;
	protected MenuButton btnVls;
	
	protected MenuButton btnSettings;
	
	protected MenuButton btnForumIdeaBox;
	protected MenuButton btnHelpNornetor;
	
	public Menu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Needs the injected managers as well as the views. Visibility is recomputed on every call, so
	 * a feature that becomes unavailable hides its entry again.
	 */
	public void init() {
		// Logo
		imgLogo.setVisibility(AppFeature.NORNETOR.isAvailable(context) ? View.VISIBLE : View.INVISIBLE);
		txtVersionName.setText(AppUtils.getVersion(context));

		// Account
		btnMyAccount.setVisibility(accountManager.isAvailable() ? View.VISIBLE : View.GONE);
		// Stats uses the same account-availability test as My Account, so the two entries always
		// show or hide together.
		btnStats.setVisibility(accountManager.isAvailable() ? View.VISIBLE : View.GONE);
		
		// Bikes stations
		btnVls.setVisibility(bssManager.isAvailable() ? View.VISIBLE : View.GONE);
		
		// Rides
		btnRides.setVisibility(rideManager.isAvailable() ? View.VISIBLE : View.GONE);
		
		// Help Nornetor
		btnHelpNornetor.setVisibility(AppFeature.INCENTIVE_HELP_US.isAvailable(context) ? View.VISIBLE : View.GONE);
		
		// Help us
		btnForumIdeaBox.setVisibility(AppFeature.INCENTIVE_IDEABOX.isAvailable(context) ? View.VISIBLE : View.GONE);
		 
		// Reports are always hidden
		btnReports.setVisibility(View.GONE);
		
		// Settings
		btnSettings.setVisibility(AppFeature.SETTINGS.isAvailable(context) ? View.VISIBLE : View.GONE);

		// Runs last so the account label reflects the current sign-in state after the visibility
		// pass.
		initAccount();
	}
	
	/**
	 * Refreshes only the label, not the visibility of the entries.
	 */
	public void onResume() {
		initAccount();
	}

	public void initAccount() {
		// Shows the signed-in user's short name, otherwise the fixed disconnected label.
		if(accountManager.isUserConnected()) 
			btnMyAccount.setText(accountManager.getUser().getShortUsername());
		else 
			btnMyAccount.setText(context.getString(R.string.lb_myaccount_status_disconnected));
	}

	/**
	 * Reruns the whole init, not only initAccount, because account availability also controls
	 * whether My Account and Stats are visible.
	 */
	@Subscribe
	public void onAccountUpdated(UserAccountUpdatedEvent event) {		
		init();
	}
	
	// MY ACCOUNT =================================================================================

	public void displayMyAccount() {
		Logs.method(this);
		// The click is recorded before any check, so taps that end in a dialog are still counted.
		analytics.menuClick("MenuSliderAccount");
		// The network check comes first, so a user who is offline gets the internet dialog even
		// when signed in.
		if(!Internet.isAvailable(context)) {
			Dialogs.notifyInternetNeeded(context);
		}
		else if(accountManager.isUserConnected()) {
			bus.post(new ShowRootPlusFragmentEvent(MyAccountFragment_.builder().build()));
		}
		else {
			bus.post(new ShowRootPlusFragmentEvent(MyAccountAuthenticationFragment_.builder().build()));
		}
	}
	
	// STATS ======================================================================================

	public void displayStats() {
		analytics.menuClick("MenuSliderStats");
		// There is no network check here, unlike My Account: a signed-out user gets the
		// account-needed dialog.
		if(!accountManager.isUserConnected()) {
			Dialogs.notifyAccountNeeded(context, bus);
		}
		else {
			bus.post(new ShowRootPlusFragmentEvent(StatsFragment_.builder().build()));
		}
	}

	// RIDES ======================================================================================
	
	public void displayItinerary() {
		Logs.method(this);
		analytics.menuClick("MenuSliderItinerary");
		bus.post(new ShowRootPlusFragmentEvent(ItineraryFragment_.builder().build()));
	}
	
	public void displayRides() {
		Logs.method(this);
		analytics.menuClick("MenuSliderRides");
		// This checks isReady rather than the isAvailable test that init uses for visibility, so a
		// visible Rides entry can still end in the base-data dialog.
		if(!rideManager.isReady()) {
			Dialogs.notifyBaseDataNotLoaded(context);
		}
		else {			
			bus.post(new ShowRootPlusFragmentEvent(RidesMainFragment_.builder().build()));
		}
	}
	
	// REPORTS ====================================================================================
	
	public void displayReports() {
		Logs.method(this);
		analytics.menuClick("MenuSliderReports");
		// The checks run in order: network first, then loaded report data. Only when both pass
		// does it navigate.
		if(!Internet.isAvailable(context)) {
			Dialogs.notifyInternetNeeded(context);
		}
		else if(!reportManager.isReady()) {
			Dialogs.notifyBaseDataNotLoaded(context);
		}
		else {
			bus.post(new ShowRootPlusFragmentEvent(MyReportsFragment_.builder().build()));
		}
	}
	
	// VLS ========================================================================================

	public void displayVls() {
		Logs.method(this);
		analytics.menuClick("MenuSliderBss");
		if(!bssManager.isReady()) {
			Dialogs.notifyBaseDataNotLoaded(context);
		}
		else {
			bus.post(new ShowRootPlusFragmentEvent(BikeStationsListFragment_.builder().build()));
		}
	}
	
	// SETTINGS ===================================================================================

	public void displaySettings() {				
		Logs.method(this);
		analytics.menuClick("MenuSliderSettings");
		bus.post(new ShowRootPlusFragmentEvent(new SettingsMainFragment_().builder().build()));
	}

	// HELP US ====================================================================================

	public void displayForumIdeaBox() {		
		Logs.method(this);
		// Unlike the other entries, the click is recorded only when online, after the network
		// check has passed.
		if(!Internet.isAvailable(context)) {
			Dialogs.notifyInternetNeeded(context);
		}
		else {				
			analytics.menuClick("MenuSliderIdeaBox");
			Urls.goTo(context, context.getString(R.string.forum_ideabox));
		}
	}
	
	public void displayHelpNornetor() {
		Logs.method(this);
		analytics.menuClick("MenuSliderHelpNornetor");
		// This opens an in-app screen, so there is no network check, unlike the idea box.
		bus.post(new ShowRootPlusFragmentEvent(new SettingsContributeFragment_().builder().build()));
	}
	
	// SOCIAL NETWORKS ============================================================================

	public void displayInstagram() {
		Logs.method(this);
		// The goal and the click are both recorded before the network check, so taps made while
		// offline are counted too.
		analytics.goal("GoToInstagram");
		analytics.menuClick("MenuSliderInstagram");
		if(!Internet.isAvailable(context)) {
			Dialogs.notifyInternetNeeded(context);
		}
		else {				
			Urls.goTo(context, context.getString(R.string.social_network_instagram));
		}
	}
	
	public void displayFacebook() {		
		Logs.method(this);
		analytics.goal("GoToFacebook");
		analytics.menuClick("MenuSliderFacebook");
		if(!Internet.isAvailable(context)) {
			Dialogs.notifyInternetNeeded(context);
		}
		else {				
			Urls.goTo(context, context.getString(R.string.social_network_facebook));
		}
	}
	
	public void displayTwitter() {
		Logs.method(this);
		analytics.goal("GoToTwitter");
		analytics.menuClick("MenuSliderTwitter");
		if(!Internet.isAvailable(context)) {
			Dialogs.notifyInternetNeeded(context);
		}
		else {				
			Urls.goTo(context, context.getString(R.string.social_network_twitter));
		}
	}
	
	public void displayGooglePlus() {
		Logs.method(this);
		analytics.goal("GoToGooglePlus");
		analytics.menuClick("MenuSliderGooglePlus");
		if(!Internet.isAvailable(context)) {
			Dialogs.notifyInternetNeeded(context);
		}
		else {				
			Urls.goTo(context, context.getString(R.string.social_network_google_plus));
		}
	}

}
