package fr.nornetor.views.settings;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.R;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.common.Titlable;

public class SettingsNavigationFragment extends BasePreferenceFragment implements Titlable {

	@Override
	public String getTitle() {
		return getString(R.string.settings_navigation_title);
	}

	/**
	 * The generated subclass calls this after the navigation preferences are loaded.
	 */
	void logInit() {
		Logs.info(this, "init");
	}

}
