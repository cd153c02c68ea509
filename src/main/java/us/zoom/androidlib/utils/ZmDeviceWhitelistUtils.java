package us.zoom.androidlib.utils;

import android.os.Build;

/**
 * Devices that need special handling.
 */
public class ZmDeviceWhitelistUtils {

    /**
     * Augmented-reality headsets, known by their maker.
     */
    public static boolean isARHeadset() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("realwear") || manufacturer.contains("vuzix");
    }
}
