/*
 * Reports network availability: true as soon as the Wi-Fi radio is on, otherwise the
 * connected-or-connecting state of the active network.
 */
package fr.nornetor.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class Internet
{

    public static boolean isAvailable(Context context) {
        if (isWifiEnabled(context))
        {
            return true;
        }
        else
        {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // No active network gives false.
            return netInfo != null && netInfo.isConnectedOrConnecting();
        }
    }

    public static boolean isWifiEnabled(Context context)
    {
        // Without an application context, Wi-Fi counts as off.
        if (context.getApplicationContext() == null)
        {
            return false;
        }
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager.isWifiEnabled();
    }
}
