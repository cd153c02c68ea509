package com.belrozo.videobox.audio;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.view.TipDialog;

import us.zoom.videomeetings.R;

/**
 * Tells the user that a wired and a Bluetooth headset are both on, so the audio source is kept.
 */
public class HeadsetTipDialog {

    public static void show(@NonNull FragmentManager fm) {
        TipDialog.show(fm, VideoBoxApplication.getNonNullInstance().getString(R.string.zm_msg_headsets_both_on), 5000L, true);
    }
}
