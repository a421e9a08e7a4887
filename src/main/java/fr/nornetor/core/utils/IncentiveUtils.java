/*
 * Decides what to show at app launch and builds Android share intents from HTML asset templates.
 * doLaunch reads SharedPrefs flags. On the first install it records the install and the current
 * version's flags. On later launches, if the startup popup feature is available, it shows the
 * changelog once per version or, failing that, the rate prompt when shouldShowRateApp allows it.
 * The rate prompt restarts the rate timer when shown, and its checkbox stores the opt-out that
 * shouldShowRateApp checks first. Each share method loads a template, fills its placeholders,
 * strips markup with Html.fromHtml, adds the shared header and footer assets and opens a chooser.
 */
package fr.nornetor.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.github.mathieudebrito.utils.Logs;

import fr.nornetor.R;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.pois.Poi;

public class IncentiveUtils
{
	/**
	 * Must be called with an Activity context, because the rate prompt path casts context to
	 * Activity. The first-install branch sets the per-version update and changelog flags, so a
	 * fresh install never shows the changelog. Each later launch shows at most one popup, and the
	 * changelog wins. On a changelog launch shouldShowRateApp is not called at all, so its
	 * counters do not move.
	 */
	public static void doLaunch(Context context, Analytics analytics)
	{
		if (IncentiveUtils.isFirstInstall(context))
		{
			Logs.info(IncentiveUtils.class, "This is the first install");
			SharedPrefs.editBoolean(context, "application_first_install", true);
			SharedPrefs.editBoolean(context, "show_version_update_" + AppUtils.getVersion(context), true);
			SharedPrefs.editBoolean(context, "changelog_" + AppUtils.getVersion(context), true);
		}
		else if (AppFeature.INCENTIVE_STARTUP_POPUP.isAvailable(context))
		{
			if (IncentiveUtils.shouldShowChangeLog(context))
			{
				Dialogs.showChangeLog(context);
				// Setting the flag after the dialog is shown makes the changelog appear once per
				// version string.
				SharedPrefs.editBoolean(context, "changelog_" + AppUtils.getVersion(context), true);
			}
			else if (shouldShowRateApp(context))
			{
				IncentiveUtils.showLaunchIncent((Activity) context, analytics);
			}
		}
	}

	public static boolean isFirstInstall(Context context)
	{
		return !SharedPrefs.getBoolean(context, "application_first_install");
	}

	public static boolean shouldShowChangeLog(Context context)
	{
		return !SharedPrefs.getBoolean(context, "changelog_" + AppUtils.getVersion(context));
	}

	/**
	 * This call writes preferences whenever the opt-out is not set, so it is not a pure query. The
	 * very first call sets rate_firsttime and returns true. Later calls bump the launch counter,
	 * store a last-launch time if none exists, and return true once 18 hours have passed since
	 * that time. Example: the prompt shown at 09:00 resets the time, a launch at 20:00 returns
	 * false, and a launch at 03:30 the next day returns true.
	 */
	public static boolean shouldShowRateApp(Context context)
	{
		boolean rateAppShow = false;

		boolean dont_show_again_rate = SharedPrefs.getBoolean(context, "rate_dontshowagain");

		if (!dont_show_again_rate)
		{
			boolean firstTime = SharedPrefs.getBoolean(context, "rate_firsttime");

			if (!firstTime)
			{
				SharedPrefs.editBoolean(context, "rate_firsttime", true);
				rateAppShow = true;
			}
			else
			{
				// Increment launch counter
				int launch_count = SharedPrefs.getInt(context, "rate_launchcount");
				// A missing or non-positive count is treated as zero before the increment: 0 gives
				// 1, and 4 gives 5.
				launch_count = launch_count <= 0 ? 1 : launch_count + 1;
				SharedPrefs.editInt(context, "rate_launchcount", launch_count);

				// Get date of last launch
				Long date_firstLaunch = SharedPrefs.getLong(context, "rate_datelastlaunch");

				// With no stored time the window starts now, so this launch cannot trigger the
				// prompt itself.
				if (date_firstLaunch <= 0)
				{
					date_firstLaunch = System.currentTimeMillis();
					SharedPrefs.editLong(context, "rate_datelastlaunch", date_firstLaunch);
				}

				if (launch_count >= 1)
				{
					// 18 hours is 64,800,000 ms.
					if (System.currentTimeMillis() >= date_firstLaunch + 18L * 60 * 60 * 1000)
					{
						rateAppShow = true;
					}
				}
			}
		}

		return rateAppShow;
	}

	/**
	 * The positive button rates the app and the neutral button shares it, each tracked with its
	 * own click label. Showing the prompt resets the last-launch time and zeroes the launch count,
	 * so shouldShowRateApp waits 18 hours from this moment.
	 */
	public static void showLaunchIncent(final Activity activity, final Analytics trackerGA)
	{
		final MaterialDialog pictureDialog = new MaterialDialog.Builder(activity).customView(R.layout.alert_dialog_center, true).positiveText(R.string.Thumbs_up).neutralText(R.string.Share).theme(
				Theme.LIGHT).callback(new MaterialDialog.ButtonCallback()
		{
			@Override
			public void onPositive(final MaterialDialog dialog)
			{
				trackerGA.click("StartPopupRate");
				IncentiveUtils.launchRate(activity);
				dialog.dismiss();
				super.onPositive(dialog);
			}

			@Override
			public void onNeutral(MaterialDialog dialog)
			{
				super.onNeutral(dialog);
				trackerGA.click("StartPopupShare");
				launchShare(activity);
				dialog.dismiss();
			}
		}).build();

		View checkbox = pictureDialog.getCustomView();
		CheckBox cb = (CheckBox) checkbox.findViewById(R.id.alert_dialog_center_checkbox);
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// Any change to the checkbox stores its new state as the opt-out and closes the
				// dialog at once.
				SharedPrefs.editBoolean(activity, "rate_dontshowagain", isChecked);
				pictureDialog.dismiss();
			}
		});
		pictureDialog.show();
		SharedPrefs.editLong(activity, "rate_datelastlaunch", System.currentTimeMillis());
		SharedPrefs.editInt(activity, "rate_launchcount", 0);
	}

	public static void launchRate(Context context)
	{
		AppUtils.goToStore(context, AppUtils.getPackage(context));
	}

	public static void launchFeedback(Context context)
	{
		Urls.goTo(context, context.getString(R.string.url_feedback));
	}

	public static void launchShare(Context context)
	{
		try
		{
			String html = Assets.getAsString(context, "html/share_app.html").replace("[APP_NAME]", AppUtils.getAppName(context));
			String plain_text = Html.fromHtml(html).toString();
			Bitmap viewBit = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_ic_square);
			// The app icon is written into the device's image store, so the share can carry a URI
			// for it as the stream extra.
			String picPath = MediaStore.Images.Media.insertImage(context.getContentResolver(), viewBit, AppUtils.getAppName(context), null);
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/html");
			share.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getAppName(context));
			share.putExtra(Intent.EXTRA_TEXT, getShareHeader(context) + plain_text + getShareFooter(context));
			share.putExtra(Intent.EXTRA_STREAM, Uri.parse(picPath));
			context.startActivity(Intent.createChooser(share, context.getString(R.string.Share)));
		}
		catch (Exception e)
		{
			// Any failure is only printed, and callers never see it.
			e.printStackTrace();
		}
	}

	public static void launchSharePoi(Context context, Poi poi)
	{
		try
		{
			// String.replace throws NullPointerException for a null replacement. A POI missing any
			// of these seven fields therefore ends in the catch, and no chooser opens.
			String html = Assets.getAsString(context, "html/share_poi.html").replace("[POI_NAME]", poi.title).replace("[POI_STREET]", poi.address).replace("[POI_CITY]", poi.city).replace("[POI_DESCRIPTION]", poi.description).replace("[POI_EMAIL]", poi.email).replace("[POI_PHONE]", poi.phone).replace("[POI_SITE]", poi.web);
			String plain_text = Html.fromHtml(html).toString();
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/html");
			share.putExtra(Intent.EXTRA_SUBJECT, poi.title);
			share.putExtra(Intent.EXTRA_TEXT, getShareHeader(context) + plain_text + getShareFooter(context));
			context.startActivity(Intent.createChooser(share, context.getString(R.string.Share)));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void launchShareAddress(Context context, GeoAddress address)
	{
		if (address != null)
		{
			try
			{
				String html = Assets.getAsString(context, "html/share_address.html").replace("[ADDRESS]", address.getAddress());
				String plain_text = Html.fromHtml(html).toString();
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/html");
				share.putExtra(Intent.EXTRA_SUBJECT, address.getAddress());
				share.putExtra(Intent.EXTRA_TEXT, getShareHeader(context) + plain_text + getShareFooter(context));
				context.startActivity(Intent.createChooser(share, context.getString(R.string.Share)));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public static void launchShareParking(Context context, BikeParking bikeParking, String address)
	{
		// Only the address string is null-checked. The capacity line is the Capacity label, a
		// colon and the number.
		if (address != null)
		{
			try
			{
				String html = Assets.getAsString(context, "html/share_parking.html").replace("[ADDRESS]", address).replace("[CAPACITY]", context.getString(R.string.Capacity) + " : " + bikeParking.capacity);
				String plain_text = Html.fromHtml(html).toString();
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/html");
				share.putExtra(Intent.EXTRA_SUBJECT, "" + context.getString(R.string.Parking_available));
				share.putExtra(Intent.EXTRA_TEXT, getShareHeader(context) + plain_text + getShareFooter(context));
				context.startActivity(Intent.createChooser(share, context.getString(R.string.Share)));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public static void launchShareItinerary(Context context, Itinerary itinerary)
	{
		if (itinerary != null)
		{
			try
			{
				String html = Assets.getAsString(context, "html/share_itinerary.html");
				String name = itinerary.getStart().getTitle(context) + " -> " + itinerary.getEnd().getTitle(context);
				String url = context.getString(R.string.url_itinerary_sharing).replace("[ITINERARY_ID]", itinerary.id);
				html = html.replace("[NAME]", name).replace("[URL]", url);
				// Unlike the other share methods, header and footer are joined to the HTML before
				// Html.fromHtml, so all three become plain text together.
				String plain_text = Html.fromHtml(getShareHeader(context) + html + getShareFooter(context)).toString();
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/html");
				share.putExtra(Intent.EXTRA_SUBJECT, name);
				share.putExtra(Intent.EXTRA_TEXT, plain_text);
				context.startActivity(Intent.createChooser(share, context.getString(R.string.Share)));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null when the asset cannot be read; the exception is printed, not thrown.
	 */
	public static String getShareHeader(Context context)
	{
		String s = null;
		try
		{
			s = Assets.getAsString(context, "html/share_header.html");
		} catch (Exception e) { e.printStackTrace(); }
		return s;
	}

	public static String getShareFooter(Context context)
	{
		String s = null;
		try
		{
			s = Assets.getAsString(context, "html/share_footer.html");
		} catch (Exception e) { e.printStackTrace(); }
		return s;
	}
}
