/*
 * Posts and clears the navigation notification. It covers a recalculating notice, an arrival
 * notice whose buttons start services to continue on the next section or stop, and a turn-by-turn
 * instruction built from a NavigationState. Exceptions go to ExceptionsHandler and never reach
 * callers. NavigationInstructionBuilder returns its NotificationCompat.Builder, so a later
 * instance can take it through reuseBuilder and repost with it.
 */
package fr.nornetor.core.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Html;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;

import fr.nornetor.Prefs;
import fr.nornetor.R;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItineraryTransportMode;
import fr.nornetor.core.navigation.NavigationState;
import fr.nornetor.core.user.ItineraryBikeType;
import fr.nornetor.services.NotificationActionContinueNavigationUsingNextSectionIntentService;
import fr.nornetor.services.NotificationActionStopNavigationIntentService;
import fr.nornetor.views.MainActivity_;

/**
 * Every notification uses tag "nornetor" and id 2501. Each one replaces whatever is showing, and
 * either cancel method clears it.
 */
public class Notifications
{
	final static String TAG = "nornetor";

	public static NotificationManagerCompat getNotificationManager(Context context)
	{
		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
		return notificationManager;
	}

	public static void displayRecalculating(Context context)
	{
		try
		{
			Logs.info(Notifications.class, "displayRecalculating");
			int notifId = 2501;
			String title = context.getString(R.string.Recalculating_current_run___);
			String msg = context.getString(R.string.Please_wait);
			NotificationManagerCompat notificationManager = getNotificationManager(context);

			NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(context).setContentTitle(title).setContentText(msg);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				notifBuilder.setSmallIcon(R.drawable.app_ws_recalculating);
			}

			Notification notif = notifBuilder.build();

			notificationManager.notify(TAG, notifId, notif);
		}
		catch (Exception e)
		{
			ExceptionsHandler.handle(e);
		}
	}

	public static void displayContinueNavigationUsingNextSection(Context context, NavigationState navigationState)
	{
		try {
			Logs.info(Notifications.class, "displayRecalculating");
			int notifId = 2501;
			NotificationManagerCompat notificationManager = getNotificationManager(context);
			String title = context.getString(R.string.Arrival);
			String caption = context.getString(R.string.Arrival);
			// Requires navigationState.nextSection. A bike section whose bike type is BSS swaps
			// the caption for a reminder to return the bike. A null section ends in the catch, and
			// no notice is posted.
			if (navigationState.nextSection.transportMode==ItineraryTransportMode.BIKE && navigationState.nextSection.bikeDetails.bikeType==ItineraryBikeType.BSS) {
				caption = context.getString(R.string.Return_your_bike_before_you_continue);
			}


			NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(context)
					.setAutoCancel(true)
					.setContentTitle(title).setContentText(caption);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				notifBuilder.setSmallIcon(R.drawable.app_ws_arrival);
			}

			Intent intent = new Intent(context, NotificationActionContinueNavigationUsingNextSectionIntentService.class);

			// Both actions use request code 2501 but target different service classes, so they
			// remain separate PendingIntents. FLAG_ONE_SHOT lets each fire once, and
			// FLAG_UPDATE_CURRENT refreshes a matching one instead of creating another.
			PendingIntent contentIntent = PendingIntent.getService(context, notifId, intent, PendingIntent.FLAG_UPDATE_CURRENT |PendingIntent.FLAG_ONE_SHOT);


			// On Lollipop and later the action icon comes from the app_ws drawables; otherwise it
			// is the square app icon.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				notifBuilder.addAction(R.drawable.app_ws_arrival,context.getString(R.string.Continue_to_next_section), contentIntent);
			}
			else
			{
				notifBuilder.addAction(R.drawable.app_ic_square,context.getString(R.string.Continue_to_next_section), contentIntent);
			}
			intent = new Intent(context, NotificationActionStopNavigationIntentService.class);

			PendingIntent stopIntent = PendingIntent.getService(context, notifId, intent,  PendingIntent.FLAG_UPDATE_CURRENT |PendingIntent.FLAG_ONE_SHOT);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				notifBuilder.addAction(R.drawable.app_ws_stop,context.getString(R.string.Stop), stopIntent);
			}
			else
			{
				notifBuilder.addAction(R.drawable.app_ic_square,context.getString(R.string.Stop), stopIntent);
			}




			Notification notif = notifBuilder.build();

			// The arrival sound follows the voice guidance preference.
			if (Prefs.getBoolean(context, context.getString(R.string.pref_voice_guidance_enabled))) {
				notif.defaults |= Notification.DEFAULT_SOUND;
			}
			notif.flags |= Notification.FLAG_AUTO_CANCEL;

			notificationManager.notify(TAG, notifId, notif);
		}
		catch (Exception e)
		{
			ExceptionsHandler.handle(e);
		}
	}

	public static void cancelDirection(Context context) {
		cancelNotification(context, 2501);
	}

	public static void cancelContinueNavigationUsingNextSection(Context context) {
		cancelNotification(context, 2501);
	}

	/**
	 * Cancels by the shared tag as well as the id, so a notice posted with the same id but another
	 * tag stays.
	 */
	public static void cancelNotification(Context context, int notificationId)
	{
		try
		{
			Logs.info(Notifications.class, "notificationId:" + notificationId);
			NotificationManagerCompat notificationManager = getNotificationManager(context);
			notificationManager.cancel(TAG, notificationId);
		}
		catch (Exception e)
		{
			ExceptionsHandler.handle(e);
		}
	}

	/**
	 * Builds the instruction notification for one NavigationState. Call enableSound or
	 * reuseBuilder before build, since build reads both flags.
	 */
	static public class NavigationInstructionBuilder
	{
		NotificationCompat.Builder builder;
		Context context;
		NavigationState state;
		boolean soundEnabled;
		/**
		 * Cleared by reuseBuilder so that a reused builder does not gain a second Stop action,
		 * because addAction appends.
		 */
		boolean stopActionEnabled = true;


		public NavigationInstructionBuilder(Context context, NavigationState state)
		{
			this.context = context.getApplicationContext();
			this.state = state;
			if (builder == null)
			{
				builder = new NotificationCompat.Builder(context);
			}
		}

		public void enableSound()
		{
			this.soundEnabled = true;
		}

		/**
		 * Pass the builder returned by an earlier build. It keeps its actions, while the next
		 * build overwrites title, style, icons and content intent.
		 */
		public void reuseBuilder(NotificationCompat.Builder builder)
		{
			this.builder = builder;
			stopActionEnabled = false;
		}


		@SuppressWarnings("deprecation")
		public NotificationCompat.Builder build()
		{
			Logs.info(Notifications.class, "build");
			try
			{

				NotificationManagerCompat notificationManager = getNotificationManager(context);


				StringBuilder content = new StringBuilder();
				// The first instruction (index 0) is phrased as an orientation; later ones use the
				// road-map phrasing.
				if (state.currentInstruction.index == 0)
				{
					content.append(state.currentInstruction.direction.toRoadMapOrientationString(context, state.currentInstruction));
				}
				else
				{
					content.append(state.currentInstruction.direction.toRoadMapString(context, state.currentInstruction));
				}

				// The expanded text is the instruction, a blank line, then the distance to arrival
				// and the expected arrival in bold, rendered from HTML.
				content.append("<br/><br/>").append(context.getString(R.string.Distance_to_arrival) + " <b>" + Distances.format(state.distanceToArrival) + "</b>").append(". ").append(context.getString(R.string.Expected_arrival) + " <b>" + DateTimes.toHoursAndMinutes(state.estimatedDateTimeOfArrival) + "</b>");
				NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(content.toString()));

				NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender().setHintHideIcon(true);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				{
					wearableExtender.setContentIcon(state.currentInstruction.direction.toImageResource(true, true));
				}

				Intent snoozeIntent = new Intent(context, MainActivity_.class);

				// Tapping brings an existing MainActivity_ to the front instead of stacking a new
				// one.
				snoozeIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

				builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), state.currentInstruction.direction.toImageResource())).setAutoCancel(true).setStyle(bigTextStyle).setVibrate(null).extend(wearableExtender).setColor(context.getResources().getColor(R.color.material_light_blue_700));
				builder.setContentIntent(contentIntent);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				{
					builder.setSmallIcon(state.currentInstruction.direction.toImageResource(true, false));
				}




				// When the direction is go straight, head on or leave against allowed direction
				// and the road name is known, the title is that name. In any other case it is the
				// formatted distance to the next instruction.
				if (!Strings.isNullOrEmpty(state.currentInstruction.roadName) && (state.currentInstruction.direction == ItineraryInstruction.Direction.GO_STRAIGHT || state.currentInstruction.direction == ItineraryInstruction.Direction.HEAD_ON || state.currentInstruction.direction == ItineraryInstruction.Direction.LEAVE_AGAINST_ALLOWED_DIRECTION))
				{
					builder.setContentTitle(state.currentInstruction.roadName);
				}
				else
				{
					builder.setContentTitle("" + Distances.format(state.distanceToNextInstruction));
				}
				if (stopActionEnabled)
				{
					Intent intent = new Intent(context, NotificationActionStopNavigationIntentService.class);

					contentIntent = PendingIntent.getService(context, 2501, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
					{
						builder.addAction(R.drawable.app_ws_stop, context.getString(R.string.Stop), contentIntent);
					}
					else
					{
						builder.addAction(R.drawable.app_ic_square, context.getString(R.string.Stop), contentIntent);
					}
				}

				Notification notif = builder.build();

				// Sound is added to the built Notification, not to the builder, so it applies to
				// this post only and does not carry over to a reuse.
				if (soundEnabled)
				{
					notif.defaults |= Notification.DEFAULT_SOUND;
				}

				notif.flags |= Notification.FLAG_AUTO_CANCEL;

				notificationManager.notify(TAG, 2501, notif);

				// Returned for reuseBuilder; null when any step threw.
				return builder;
			}
			catch (Exception e)
			{
				ExceptionsHandler.handle(e);
			}
			return null;
		}
	}
}
