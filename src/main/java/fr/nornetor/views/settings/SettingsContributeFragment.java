/*
 * Handles the actions of the contribute settings screen: becoming a beta tester, rating, sharing,
 * following on social networks, a survey, a press dialog and communication tools. Each action logs
 * the call, records one or two analytics events, opens a link, rating or share flow, or dialog
 * through utility classes, and then shows a thanks toast. The methods are called from the
 * preference click listeners that SettingsContributeFragment_ attaches. They depend on analytics
 * having been injected and on the inherited context field.
 */
package fr.nornetor.views.settings;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.R;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.IncentiveUtils;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.utils.Urls;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.common.Titlable;

import javax.inject.Inject;

public class SettingsContributeFragment extends BasePreferenceFragment implements Titlable {

	@Inject protected Analytics analytics;

	@Override
	public String getTitle() {
		return getString(R.string.settings_help_us_title);
	}

	/**
	 * Records a goal as well as a click, then opens the beta link held in a string resource.
	 */
	void becomeBetaTester() {
		Logs.method(this);
		analytics.goal("BecomeBetaTester");
		analytics.click("SettingsContributeBeta");
		Urls.goTo(context, context.getString(R.string.nornetor_beta));
		Toasts.showThanks(context);
	}

	void rateApp() {
		Logs.method(this);
		analytics.click("SettingsContributeRate");
		IncentiveUtils.launchRate(context);
		// The thanks toast appears right after the rating flow is launched, without waiting for
		// any result.
		Toasts.showThanks(context);
	}

	void shareApp() {
		Logs.method(this);
		analytics.click("SettingsContributeShare");
		// The share event is tagged "normal" alongside the click event.
		analytics.share("normal");
		IncentiveUtils.launchShare(context);
		Toasts.showThanks(context);
	}

	/**
	 * The four social-network methods differ only in their event names and the string resource
	 * holding the link. This one records the click before the goal, while the other three record
	 * the goal first.
	 */
	public void displayFacebook() {
		Logs.method(this);
		analytics.click("SettingsContributeFacebook");
		analytics.goal("GoToFacebook");
		Urls.goTo(context, context.getString(R.string.nornetor_facebook));
		Toasts.showThanks(context);
	}

	public void displayInstagram() {
		Logs.method(this);
		analytics.goal("GoToInstagram");
		analytics.click("SettingsContributeInstagram");
		Urls.goTo(context, context.getString(R.string.nornetor_instagram));
		Toasts.showThanks(context);
	}

	public void displayTwitter() {
		Logs.method(this);
		analytics.goal("GoToTwitter");
		analytics.click("SettingsContributeTwitter");
		Urls.goTo(context, context.getString(R.string.nornetor_twitter));
		Toasts.showThanks(context);
	}

	public void displayGooglePlus() {
		Logs.method(this);
		analytics.goal("GoToGooglePlus");
		analytics.click("SettingsContributeGooglePlus");
		Urls.goTo(context, context.getString(R.string.nornetor_gplus));
		Toasts.showThanks(context);
	}

	public void displaySurvey() {
		Logs.method(this);
		// This action and the next two record menuClick instead of click and record no goal.
		analytics.menuClick("SettingsContributeSurvey");
		IncentiveUtils.launchFeedback(context);
		Toasts.showThanks(context);
	}

	public void displayTalkAboutUs() {
		Logs.method(this);
		analytics.menuClick("SettingsContributeTalkAboutUs");
		// Shows a dialog titled with the media string instead of opening a link.
		Dialogs.notify(context, context.getString(R.string.settings_contribute_media_title));
		Toasts.showThanks(context);
	}

	public void displayCommunicationTools() {
		Logs.method(this);
		analytics.menuClick("SettingsContributeCommunicationTools");
		Urls.goTo(context, context.getString(R.string.nornetor_communication));
		Toasts.showThanks(context);
	}

	/**
	 * Called once the preference listeners are attached, so this log entry marks the end of setup.
	 */
	void logMethodOnly() {
		Logs.method(this);
	}
}
