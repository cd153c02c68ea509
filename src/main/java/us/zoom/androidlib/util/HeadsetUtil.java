/*
 * Reports whether a wired headset and a Bluetooth headset are connected at the same time, by
 * scanning the output devices of the app's AudioManager; callers reach it through one shared
 * instance.
 */
package us.zoom.androidlib.util;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import androidx.annotation.NonNull;

import com.belrozo.videobox.VideoBoxApplication;

/**
 * The headsets connected to the device.
 */
public class HeadsetUtil {

    @NonNull
    private static final HeadsetUtil instance = new HeadsetUtil();

    @NonNull
    public static HeadsetUtil getInstance() {
        return instance;
    }

    /**
     * A wired and a Bluetooth headset are both connected.
     */
    public boolean isBTAndWiredHeadsetsOn() {
        AudioManager am = (AudioManager) VideoBoxApplication.getNonNullInstance().getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        boolean wired = false;
        boolean bluetooth = false;
        // Each flag can only turn on during the loop, so device order does not matter: wired
        // headphones plus an A2DP device give true, while an SCO device alone gives false.
        for (AudioDeviceInfo device : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            wired |= type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES;
            bluetooth |= type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP;
        }
        return wired && bluetooth;
    }
}
