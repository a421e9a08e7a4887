/*
 * Sends a throwable to Crashlytics as a non-fatal report and prints its stack trace; setContext
 * stores a context in a static field.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class ExceptionsHandler {

  private static Context context;

  public static void handle(Throwable throwable) {
    Crashlytics.logException(throwable);
    throwable.printStackTrace();
  }

  public static void setContext(Context context) {
    ExceptionsHandler.context = context;
  }
}
