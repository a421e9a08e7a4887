/*
 * Generated fragment that loads the map preferences and wires view callbacks. onCreate registers
 * this fragment with its own view-changed notifier and then loads the preferences XML, which runs
 * logInit. After the view exists, onViewCreated notifies that notifier, which leads to
 * baseAfterView. findViewById searches only the view kept between onCreateView and onDestroyView.
 */
package fr.nornetor.views.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass that loads the map preferences XML. Create it through builder() so that
 * onCreate loads them.
 */
public final class SettingsMapFragment_ extends SettingsMapFragment implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This fragment's notifier is swapped in first so that registerListener registers on
		// viewChangedNotifier. The previous notifier is put back at the end.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		registerListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		// This call goes through the override below, so logInit runs right after the XML is
		// loaded.
		addPreferencesFromResource(R.xml.pref_fragment_map);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null before onCreateView and after onDestroyView, since rootView is only held in
		// between.
		return rootView == null?null:rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rootView = null;
	}

	private void registerListener(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Notifying calls onViewChanged on this fragment, so baseAfterView runs only once the view
		// exists.
		viewChangedNotifier.notifyViewChanged(this);
	}

	/**
	 * The Fragment Builder. You must call {@link #build()} to get the Fragment.
	 */
	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SettingsMapFragment> {

		public SettingsMapFragment build() {
			SettingsMapFragment_ fragment_ = new SettingsMapFragment_();
			// The builder's arguments bundle becomes the fragment's arguments.
			fragment_.setArguments(args);
			return fragment_;
		}
	}

	/**
	 * Creates a builder for the {@link SettingsMapFragment} fragment.
	 */
	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		baseAfterView();
	}

	@Override
	public void addPreferencesFromResource(final int preferencesResId) {
		super.addPreferencesFromResource(preferencesResId);
		logInit();
	}
}
