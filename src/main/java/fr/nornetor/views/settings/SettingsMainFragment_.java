/*
 * Settings screen built from pref_fragment_main. Preferences are loaded and configured during
 * onCreate, before any view exists. View-dependent work, baseAfterView, waits until onViewCreated
 * fires the notifier. findViewById searches only the current root view.
 */
package fr.nornetor.views.settings;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass that loads the main settings XML, binds the showcase and facility entries by
 * key, joins each entry's click to its method and then configures the entries. Create it through
 * builder() so that onCreate loads them.
 */
public final class SettingsMainFragment_ extends SettingsMainFragment implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The listener is registered while this fragment's notifier is current. The previous
		// notifier is restored only after the preferences are loaded.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		registerListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Loading after super.onCreate goes through the override below, so binding and
		// configuration happen here in onCreate.
		addPreferencesFromResource(R.xml.pref_fragment_main);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null while no view is held, that is before onCreateView and after onDestroyView.
		return rootView == null?null:rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent builds the view; it is kept only so findViewById can search it.
		this.rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the reference makes findViewById answer null for the destroyed view.
		rootView = null;
	}

	private void registerListener(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fires after the parent's onViewCreated, so baseAfterView runs on a finished view.
		viewChangedNotifier.notifyViewChanged(this);
	}

	/**
	 * The Fragment Builder. You must call {@link #build()} to get the Fragment.
	 */
	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SettingsMainFragment> {

		public SettingsMainFragment build() {
			SettingsMainFragment_ fragment_ = new SettingsMainFragment_();
			// Any arguments gathered in the builder are set before the fragment is handed back.
			fragment_.setArguments(args);
			return fragment_;
		}
	}

	/**
	 * Creates a builder for the {@link SettingsMainFragment} fragment.
	 */
	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		baseAfterView();
	}

	/**
	 * Every call binds and configures again with the same keys, whatever XML resource is passed.
	 */
	@Override
	public void addPreferencesFromResource(final int preferencesResId) {
		super.addPreferencesFromResource(preferencesResId);
		// findPreference returns null for an absent key, leaving the field null. An entry with
		// this key that is not a PreferenceScreen makes the cast throw ClassCastException.
		showcasePreference = (PreferenceScreen) findPreference(getString(R.string.preferences_key_showcase));
		facilityPreference = (PreferenceScreen) findPreference(getString(R.string.preferences_key_facilities));
		Preference preference1 = (Preference) findPreference(getString(R.string.preferences_key_faq));
		if (preference1 != null) {
			// Returning true reports the click as handled by this listener.
			preference1.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					showFaq();
					return true;
				}
			});
		}
		Preference preference2 = (Preference) findPreference(getString(R.string.preferences_key_licences));
		if (preference2 != null) {
			preference2.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					showLicences();
					return true;
				}
			});
		}
		Preference preference3 = (Preference) findPreference(getString(R.string.preferences_key_about));
		if (preference3 != null) {
			preference3.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					showAbout();
					return true;
				}
			});
		}
		Preference preference4 = (Preference) findPreference(getString(R.string.preferences_key_website));
		if (preference4 != null) {
			preference4.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					openWebsite();
					return true;
				}
			});
		}
		Preference preference5 = (Preference) findPreference(getString(R.string.preferences_key_map_settings));
		if (preference5 != null) {
			preference5.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					showMapSettings();
					return true;
				}
			});
		}
		Preference preference6 = (Preference) findPreference(getString(R.string.preferences_key_navigation_settings));
		if (preference6 != null) {
			preference6.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					showNavigationSettings();
					return true;
				}
			});
		}
		// The facilities and showcase keys are looked up twice: once for the fields above, and
		// again here to attach their click handlers.
		Preference preference7 = (Preference) findPreference(getString(R.string.preferences_key_facilities));
		if (preference7 != null) {
			preference7.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					showFacilities();
					return true;
				}
			});
		}
		Preference preference8 = (Preference) findPreference(getString(R.string.preferences_key_contribute));
		if (preference8 != null) {
			preference8.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					showContribute();
					return true;
				}
			});
		}
		Preference preference9 = (Preference) findPreference(getString(R.string.preferences_key_changelog));
		if (preference9 != null) {
			preference9.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					showChangeLog();
					return true;
				}
			});
		}
		Preference preference10 = (Preference) findPreference(getString(R.string.preferences_key_showcase));
		if (preference10 != null) {
			preference10.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					openShowcase();
					return true;
				}
			});
		}
		// Runs only after every lookup and listener, so configurePreferences sees both fields set,
		// or null where their keys are absent.
		configurePreferences();
	}
}
