/*
 * Shows and edits a cyclist's itinerary settings: bike type, riding profile and average speed.
 * loadSettings fills the three fields from the connected user's parameters, or from fixed
 * defaults. displaySettings copies them into the three text views, which must be bound before init
 * or any dialog callback runs. Each update method opens a dialog, keeps the picked value in this
 * view only and redisplays it. The getters load settings lazily when their field still holds its
 * unset marker.
 */
package fr.nornetor.views.itinerary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.itinerary.ItineraryBikeProfile;
import fr.nornetor.core.user.ItineraryBikeType;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.injects.base.BaseLinearLayout;

import javax.inject.Inject;

public class ItinerarySettingsView extends BaseLinearLayout
{
	@Inject protected AccountManager accountManager;
	@Inject protected Analytics      analytics;

	protected TextView txtBikeType;
	protected TextView txtProfile;
	protected TextView txtAverageSpeed;

	/**
	 * A null or -1 value means "not loaded yet"; the getters test for these markers.
	 */
	private ItineraryBikeType bikeType = null;
	private ItineraryBikeProfile profile = null;
	private int averageSpeed = -1;

	public ItinerarySettingsView(Context context)
	{
		super(context);
	}

	public ItinerarySettingsView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ItinerarySettingsView(final Context context, final AttributeSet attrs, final int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public void init()
	{
		Logs.debug(this, "init");
		loadSettings();
		displaySettings();
	}

	/**
	 * Loads the settings of the connected user, or the defaults when no user is available
	 */
	public void loadSettings()
	{
		// If any of the three checks fails, the defaults below are used instead of the user's
		// values.
		if (accountManager.isAvailable() && accountManager.isUserConnected() && accountManager.getUser() != null)
		{
			final User user = accountManager.getUser();
			averageSpeed = user.getParameters().getAverageSpeed();
			profile = user.getParameters().getProfile();
			bikeType = user.getParameters().getBikeType();
		}
		else
		{
			averageSpeed = 12;
			profile = ItineraryBikeProfile.MEDIAN;
			bikeType = ItineraryBikeType.TRADITIONAL;
		}
	}

	public void displaySettings()
	{
		// With a speed of 12, the text reads "12km/h".
		txtAverageSpeed.setText(averageSpeed + "km/h");
		txtBikeType.setText(bikeType.toReadableString(context));
		txtProfile.setText(profile.toReadableString(context));
	}


	public void updateAverageSpeed()
	{
		analytics.click("AccountSettingsAverageSpeed");
		// The picker opens on the current speed, and the picked number replaces it before the row
		// is refreshed.
		Dialogs.numberPicker(context, context.getString(2131296363), averageSpeed, new Dialogs.DialogNumberPickerListener()
		{
			@Override
			public void onNumberPicked(int number)
			{
				averageSpeed = number;
				displaySettings();
			}
		});
	}

	public void updateProfile()
	{
		analytics.click("AccountSettingsProfile");
		// The keys array holds the labels shown in the dialog, and the values array holds the enum
		// names at the same indexes. The loop finds the current profile's index; when nothing
		// matches, index stays 0 and the first entry is preselected.
		final String[] keys = getResources().getStringArray(2131361793);
		final String[] values = getResources().getStringArray(2131361802);
		int index = 0;
		for (int i = 0; i < values.length; i++)
		{
			if (profile.toString().equals(values[i]))
			{
				index = i;
				break;
			}
		}
		Dialogs.select(context, context.getString(2131296375), keys, index, new Dialogs.DialogSelectListener()
		{
			@Override
			public void onItemSelected(int which)
			{
				// valueOf throws IllegalArgumentException if the chosen value string is not a
				// constant name of ItineraryBikeProfile.
				profile = ItineraryBikeProfile.valueOf(values[which]);
				displaySettings();
			}
		});
	}

	public void updateBikeType()
	{
		analytics.click("AccountSettingsBikeType");
		// This uses the same label and enum-name pairing as updateProfile, applied to bike types.
		final String[] keys = getResources().getStringArray(2131361792);
		final String[] values = getResources().getStringArray(2131361801);
		int index = 0;
		for (int i = 0; i < values.length; i++)
		{
			if (bikeType.toString().equals(values[i]))
			{
				index = i;
				break;
			}
		}
		Dialogs.select(context, context.getString(2131296364), keys, index, new Dialogs.DialogSelectListener()
		{
			@Override
			public void onItemSelected(int which)
			{
				bikeType = ItineraryBikeType.valueOf(values[which]);
				displaySettings();
			}
		});
	}


	public ItineraryBikeType getBikeType()
	{
		// loadSettings resets all three fields, so a null bike type also discards any profile or
		// speed chosen earlier.
		if (bikeType == null)
			loadSettings();
		return bikeType;
	}

	public ItineraryBikeProfile getProfile()
	{
		if (profile == null)
			loadSettings();
		return profile;
	}

	public int getAverageSpeed()
	{
		// A stored speed that is itself -1 makes every call reload the settings.
		if (averageSpeed == -1)
			loadSettings();
		return averageSpeed;
	}

}
