/*
 * Subclass of SettingsContributeFragment that connects the preference screen to its action methods
 * and keeps track of the root view. onCreate loads the contribute preferences XML, and the
 * addPreferencesFromResource override looks up ten preferences by key and gives each a click
 * listener that calls the matching action; keys missing from the XML are skipped. During onCreate
 * a per-instance OnViewChangedNotifier is installed so the fragment registers itself as its
 * listener, and onViewCreated later fires that notifier to run baseAfterView. New instances come
 * from builder(), which sets the arguments before returning the fragment.
 */
package fr.nornetor.views.settings;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsContributeFragment_ extends SettingsContributeFragment implements HasViews, OnViewChangedListener {

	/**
	 * Collects the listeners registered while this fragment's onCreate runs; notifying it later
	 * calls onViewChanged on them.
	 */
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
	/**
	 * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
	 * exists.
	 */
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swaps the static current notifier for this instance's own, so the registration below
		// goes into viewChangedNotifier. The previous notifier is kept for restoring at the end of
		// onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		registerListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Preferences are loaded after the parent's onCreate has run, which triggers the listener
		// wiring in the override below.
		addPreferencesFromResource(R.xml.pref_fragment_contribute);
		// Restoring the previous notifier keeps the swap local, so registrations made later by
		// other objects do not land in this fragment's notifier.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null before the view is created or after it is destroyed, instead of throwing.
		return rootView == null?null:rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Keeps the parent's view as rootView, which findViewById searches.
		this.rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rootView = null;
	}

	private void registerListener(Bundle savedInstanceState) {
		// Registers with whichever notifier is current, and onCreate has just made that
		// viewChangedNotifier.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Calls onViewChanged on the registered listener, which is this fragment, after the parent
		// has handled the view.
		viewChangedNotifier.notifyViewChanged(this);
	}

	/**
	 * The Fragment Builder. You must call {@link #build()} to get the Fragment.
	 */
	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SettingsContributeFragment> {

		/**
		 * Creates this subclass rather than the plain fragment, so the returned fragment carries
		 * the preference wiring.
		 */
		public SettingsContributeFragment build() {
			SettingsContributeFragment_ fragment_ = new SettingsContributeFragment_();
			// args is the Bundle filled by the builder's setters, and it becomes the fragment's
			// arguments.
			fragment_.setArguments(args);
			return fragment_;
		}
	}

	/**
	 * Creates a builder for the {@link SettingsContributeFragment} fragment.
	 */
	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Runs the base class's after-view setup once the view exists.
		baseAfterView();
	}

	@Override
	public void addPreferencesFromResource(final int preferencesResId) {
		// The parent adds the XML preferences first, because findPreference below can only find
		// preferences that already exist.
		super.addPreferencesFromResource(preferencesResId);
		// Each key comes from a string resource. A null result, meaning the XML has no such
		// preference, leaves that entry without a listener.
		Preference preference1 = (Preference) findPreference(getString(R.string.preferences_key_contribute_become_beta_testers));
		if (preference1 != null) {
			preference1.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					becomeBetaTester();
					// Returning true marks the click as handled. The other nine listeners follow
					// the same pattern.
					return true;
				}
			});
		}
		Preference preference2 = (Preference) findPreference(getString(R.string.preferences_key_contribute_rate));
		if (preference2 != null) {
			preference2.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					rateApp();
					return true;
				}
			});
		}
		Preference preference3 = (Preference) findPreference(getString(R.string.preferences_key_contribute_share));
		if (preference3 != null) {
			preference3.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					shareApp();
					return true;
				}
			});
		}
		Preference preference4 = (Preference) findPreference(getString(R.string.preferences_key_follow_facebook));
		if (preference4 != null) {
			preference4.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					displayFacebook();
					return true;
				}
			});
		}
		Preference preference5 = (Preference) findPreference(getString(R.string.preferences_key_follow_instagram));
		if (preference5 != null) {
			preference5.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					displayInstagram();
					return true;
				}
			});
		}
		Preference preference6 = (Preference) findPreference(getString(R.string.preferences_key_follow_twitter));
		if (preference6 != null) {
			preference6.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					displayTwitter();
					return true;
				}
			});
		}
		Preference preference7 = (Preference) findPreference(getString(R.string.preferences_key_follow_gplus));
		if (preference7 != null) {
			preference7.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					displayGooglePlus();
					return true;
				}
			});
		}
		Preference preference8 = (Preference) findPreference(getString(R.string.preferences_key_survey));
		if (preference8 != null) {
			preference8.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					displaySurvey();
					return true;
				}
			});
		}
		Preference preference9 = (Preference) findPreference(getString(R.string.preferences_key_talk_about_us));
		if (preference9 != null) {
			preference9.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					displayTalkAboutUs();
					return true;
				}
			});
		}
		Preference preference10 = (Preference) findPreference(getString(R.string.preferences_key_get_tools));
		if (preference10 != null) {
			preference10.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					displayCommunicationTools();
					return true;
				}
			});
		}
		// Runs once all ten lookups are done, whether or not each preference was found.
		logMethodOnly();
	}
}
