/*
 * Shows short Android toasts, either plain text from a resource id or literal string, or a custom
 * view pairing a message with an icon. ok, warn, error and showThanks each pick a fixed drawable
 * and delegate to showMessageWithIcon. That method inflates R.layout.view_toast, fills its image
 * and text views, and shows the result near the bottom of the screen.
 */
package fr.nornetor.core.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import fr.nornetor.core.R;

public class Toasts {
	//
	// COMMON
	//

	public static void show(Context context, int idMessage) {
		Toast.makeText(context, context.getString(idMessage), Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	//
	// OK
	//
	public static void ok(Context context, int messageId) {
		showMessageWithIcon(context, messageId, R.drawable.bt_validate);
	}

	//
	// WARNING
	//
	public static void warn(Context context, int messageId) {
		showMessageWithIcon(context, messageId, R.drawable.bt_warning);
	}
	
	//
	// ERROR
	//
	public static void error(Context context, int messageId) { 
		showMessageWithIcon(context, messageId, R.drawable.bt_sad); 
	}

	//
	// THANKS
	//
	public static void showThanks(Context context) {
		showMessageWithIcon(context, R.string.thanks, R.drawable.bt_smiley);
	}

	//
	// TOAST WITH ICON
	//
	public static void showMessageWithIcon(Context context, int messageId, int iconId) {

		try {
			// Inflated with no parent because the toast owns the view; the layout must contain
			// R.id.img and R.id.tv_toast for the lookups below to succeed.
			View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);

			ImageView imgIcon = (ImageView) view.findViewById(R.id.img);
			imgIcon.setImageResource(iconId);

			TextView tvMessage = (TextView) view.findViewById(R.id.tv_toast);
			tvMessage.setText(messageId);

			Toast toast = new Toast(context);
			// Anchored at bottom centre and lifted 20 pixels above the bottom edge.
			toast.setGravity( Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 20);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(view);
			toast.show();
		} catch (Exception e) {
			// Any failure, such as a missing view, bad resource id or wrong cast, goes to
			// ExceptionsHandler instead of reaching the caller.
			ExceptionsHandler.handle(e);
		}
	}
	
}
