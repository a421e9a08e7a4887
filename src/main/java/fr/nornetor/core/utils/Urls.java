package fr.nornetor.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.common.base.Strings;

public class Urls {

	public static void goTo(Context context, String url) {
		try {
			if (!Strings.isNullOrEmpty(url)) {
				url = url.trim();
				// ajout du http si manquant
				if (!url.toLowerCase().startsWith("http")) {
					url = "http://" + url;
				}

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				// NEW_TASK lets a non-Activity context start the browser. Null or empty urls do
				// nothing, and failures go to ExceptionsHandler.
				context.startActivity(intent);
			}
		} catch (Exception ex) {
			ExceptionsHandler.handle(ex);
		}
	}
}
