/*
 * Reports the brand, manufacturer and model of the device, read straight from android.os.Build.
 */
package fr.nornetor.core.utils;

import android.os.Build;

/**
 * The device the app runs on.
 */
public class Devices {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
