/*
 * Root settings screen. configurePreferences hides the contribute category when the help-us
 * feature is unavailable and removes the showcase and facility entries when those features are
 * unavailable. The other methods respond to the screen's entries. Sub-screens open by posting a
 * ShowFragmentEvent carrying a newly built fragment on the inherited bus. The website, facilities
 * explanation, change log and showcase are handled directly through a URL, dialogs or an activity.
 */
package fr.nornetor.views.settings;

import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceScreen;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.R;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Urls;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.AboutFragment_;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.showcase.slidingtutorial.ShowCaseActivity_;

public class SettingsMainFragment extends BasePreferenceFragment implements Titlable {

	/**
	 * Removed from the licences_help category when the showcase feature is unavailable.
	 */
	PreferenceScreen showcasePreference;

	/**
	 * Removed from the licences_help category when the facility feature is unavailable.
	 */
	PreferenceScreen facilityPreference;

	@Override
	public String getTitle() {
		return getString(R.string.menu_settings_title);
	}

	void configurePreferences() {

		Logs.info(this, "init");

		// Help us
		PreferenceCategory contribute = (PreferenceCategory) findPreference("contribute");
		// The category is emptied as well as hidden, so its entries and its header both disappear.
		if (!AppFeature.INCENTIVE_HELP_US.isAvailable(context)) {
			// findPreference returns null when the XML has no "contribute" key, so this call
			// depends on that key being present.
			contribute.removeAll();
			contribute.setVisible(false);
		}

		// Licences help
		PreferenceCategory licencesHelp = (PreferenceCategory) findPreference("licences_help");
		// Each feature is checked separately, so either entry can be removed on its own.
		if (!AppFeature.SHOWCASE.isAvailable(context)) {
			licencesHelp.removePreference(showcasePreference);
		}
		if (!AppFeature.FACILITY.isAvailable(context)) {
			licencesHelp.removePreference(facilityPreference);
		}
	}

	void showFaq() {
		// Each tap builds a new fragment, and whatever subscribes to the bus decides how it is
		// shown.
		bus.post(new ShowFragmentEvent(SettingsFaqFragment_.builder().build()));
	}

	void showLicences() {
		bus.post(new ShowFragmentEvent(SettingsLicencesFragment_.builder().build()));
	}

	void showAbout() {
		bus.post(new ShowFragmentEvent(AboutFragment_.builder().build()));
	}

	void openWebsite() {
		// Without a connection the user gets a notice and no URL is opened.
		if (!Internet.isAvailable(context)) {
			Dialogs.notifyInternetNeeded(context);
		} else {
			Urls.goTo(context, context.getString(R.string.nornetor_website));
		}
	}

	void showMapSettings() {
		bus.post(new ShowFragmentEvent(SettingsMapFragment_.builder().build()));
	}

	void showNavigationSettings() {
		bus.post(new ShowFragmentEvent(SettingsNavigationFragment_.builder().build()));
	}

	void showFacilities() {
		Dialogs.showFacilitiesExplanation(context);
	}

	void showContribute() {
		bus.post(new ShowFragmentEvent(SettingsContributeFragment_.builder().build()));
	}

	void showChangeLog() {
		Dialogs.showChangeLog(context);
	}

	void openShowcase() {
		// The started activity returns its result with request code 1011.
		ShowCaseActivity_.intent(context).startForResult(1011);
	}
}
