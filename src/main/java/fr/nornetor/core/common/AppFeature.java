/*
 * Lists the app's switchable features and decides at run time whether each one is enabled.
 * isAvailable maps the constant to a single boolean resource and reads it through the given
 * Context, so the answer comes from the build's resource configuration and not from stored state.
 * The resource is read again on every call. REPORTS is the only feature with a dependency: it is
 * enabled only when ACCOUNT is enabled too. Account, navigation and incentive sub-features share
 * their parent's name as a prefix.
 */
package fr.nornetor.core.common;

import android.content.Context;

import fr.nornetor.core.R;

public enum AppFeature {
	/**
	 * isAvailable selects by constant, not by position, so reordering this list does not change
	 * its answers.
	 */
	ACCOUNT, // 2131558411
	ACCOUNT_USER_PLACE, // 2131558416
	ACCOUNT_USER_TRACE, // 2131558417
	ACCOUNT_USER_BIKE_STATION, // 2131558415
	ACCOUNT_SSO_FACEBOOK, // 2131558412
	ACCOUNT_SSO_TWITTER, // 2131558414
	ACCOUNT_SSO_GOOGLE, // 2131558413
	BSS, // 2131558418
	BSS_POS, // 2131558419
	COMPASS, // 2131558420
	CYCLABILITY, // 2131558421
	FACILITY, // 2131558422
	NORNETOR, // 2131558424
	GEOAGGLO, // 2131558423
	INCENTIVE_STARTUP_POPUP, // 2131558427
	INCENTIVE_HELP_US, // 2131558425
	INCENTIVE_IDEABOX, // 2131558426
	MAP_OFFLINE, // 2131558428
	NAVIGATION, // 2131558429
	NAVIGATION_SPEECHER, // 2131558432
	NAVIGATION_NOTIFICATIONS, // 2131558430
	NAVIGATION_VIBRATIONS, // 2131558433
	NAVIGATION_VIBRATIONS_ORIENTATION, // 2131558434
	NAVIGATION_SOUNDS, // 2131558431
	NEWS, // 2131558435
	PARKING, // 2131558436
	POIS, // 2131558437
	REPORTS, // 2131558438
	SETTINGS, // 2131558441
	SHOWCASE, // 2131558442
	RIDES, // 2131558439
	RIDESETS, // 2131558440
	TRAINS, // 2131558445
	WEATHER, // 2131558446

	STARTUP_MENU, // 2131558444
	ZONE_PROMOTE_APPS, // 2131558447
	;

	/**
	 * Needs a Context whose resources define every flag named below; Resources.getBoolean throws
	 * NotFoundException when a flag is missing.
	 */
	public boolean isAvailable(Context ctx)
	{
		// Each case assigns this exactly once and then breaks, so no case falls through into the
		// next.
		boolean available;
		switch (this) {
			case ACCOUNT:
				available = ctx.getResources().getBoolean(R.bool.app_module_account);
				break;

			case ACCOUNT_USER_PLACE:
				available = ctx.getResources().getBoolean(R.bool.app_module_account_user_place);
				break;

			case ACCOUNT_USER_TRACE:
				available = ctx.getResources().getBoolean(R.bool.app_module_account_user_trace);
				break;

			case ACCOUNT_USER_BIKE_STATION:
				available = ctx.getResources().getBoolean(R.bool.app_module_account_user_bike_station);
				break;

			case ACCOUNT_SSO_FACEBOOK:
				available = ctx.getResources().getBoolean(R.bool.app_module_account_sso_facebook);
				break;

			case ACCOUNT_SSO_GOOGLE:
				available = ctx.getResources().getBoolean(R.bool.app_module_account_sso_google);
				break;

			case ACCOUNT_SSO_TWITTER:
				available = ctx.getResources().getBoolean(R.bool.app_module_account_sso_twitter);
				break;

			case BSS:
				available = ctx.getResources().getBoolean(R.bool.app_module_bss);
				break;

			case BSS_POS:
				available = ctx.getResources().getBoolean(R.bool.app_module_bss_pos);
				break;

			case COMPASS:
				available = ctx.getResources().getBoolean(R.bool.app_module_compass);
				break;

			case CYCLABILITY:
				available = ctx.getResources().getBoolean(R.bool.app_module_cyclability);
				break;

			case FACILITY:
				available = ctx.getResources().getBoolean(R.bool.app_module_facility);
				break;

			case GEOAGGLO:
				available = ctx.getResources().getBoolean(R.bool.app_module_geoaggllo);
				break;

			case NORNETOR:
				available = ctx.getResources().getBoolean(R.bool.app_module_nornetor);
				break;

			case INCENTIVE_IDEABOX:
				available = ctx.getResources().getBoolean(R.bool.app_module_incentive_ideabox);
				break;

			case INCENTIVE_HELP_US:
				available = ctx.getResources().getBoolean(R.bool.app_module_incentive_help_us);
				break;

			case INCENTIVE_STARTUP_POPUP:
				available = ctx.getResources().getBoolean(R.bool.app_module_incentive_startup_popup);
				break;

			case MAP_OFFLINE:
				available = ctx.getResources().getBoolean(R.bool.app_module_map_offline);
				break;

			case NAVIGATION:
				available = ctx.getResources().getBoolean(R.bool.app_module_navigation);
				break;

			case NAVIGATION_SPEECHER:
				available = ctx.getResources().getBoolean(R.bool.app_module_navigation_speecher);
				break;

			case NAVIGATION_NOTIFICATIONS:
				available = ctx.getResources().getBoolean(R.bool.app_module_navigation_notifications);
				break;

			case NAVIGATION_VIBRATIONS:
				available = ctx.getResources().getBoolean(R.bool.app_module_navigation_vibrations);
				break;

			case NAVIGATION_VIBRATIONS_ORIENTATION:
				available = ctx.getResources().getBoolean(R.bool.app_module_navigation_vibrations_orientation);
				break;

			case NAVIGATION_SOUNDS:
				available = ctx.getResources().getBoolean(R.bool.app_module_navigation_sounds);
				break;

			case NEWS:
				available = ctx.getResources().getBoolean(R.bool.app_module_news);
				break;

			case PARKING:
				available = ctx.getResources().getBoolean(R.bool.app_module_parking);
				break;

			case POIS:
				available = ctx.getResources().getBoolean(R.bool.app_module_pois);
				break;

			case REPORTS:
				// The ACCOUNT check runs first and short-circuits: with account false and reports
				// true the result is false, and the reports flag is never read. The recursive call
				// goes through ACCOUNT's own case, which has no further dependency.
				available = AppFeature.ACCOUNT.isAvailable(ctx) && ctx.getResources().getBoolean(R.bool.app_module_reports);
				break;

			case RIDES:
				available = ctx.getResources().getBoolean(R.bool.app_module_rides);
				break;

			case RIDESETS:
				available = ctx.getResources().getBoolean(R.bool.app_module_ridesets);
				break;

			case SETTINGS:
				available = ctx.getResources().getBoolean(R.bool.app_module_settings);
				break;

			case SHOWCASE:
				available = ctx.getResources().getBoolean(R.bool.app_module_showcase);
				break;

			case STARTUP_MENU:
				available = ctx.getResources().getBoolean(R.bool.app_module_startup_menu);
				break;

			case TRAINS:
				available = ctx.getResources().getBoolean(R.bool.app_module_stops);
				break;

			case WEATHER:
				available = ctx.getResources().getBoolean(R.bool.app_module_weather);
				break;

			case ZONE_PROMOTE_APPS:
				available = ctx.getResources().getBoolean(R.bool.app_module_zone_promote_apps);
				break;

			// Every constant currently has a case, so this line is reached only by a constant
			// added to the enum without a matching case. That constant then fails loudly instead
			// of quietly counting as unavailable.
			default:
				throw new RuntimeException("[NornetorModule] isModuleAvailable (module " + this.toString() + " is not defined)");
		}
		return available;
	}
}
