/*
 * A flag kept across the whole process lets the tip show once. canShow needs the flag clear and
 * shouldShow to allow the tag, show sets the flag, and reset clears it for the next time.
 */
package com.belrozo.videobox.view;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The interpreter's tip that the language switch sits under the More button: shown once until
 * reset, when interpretation stops.
 */
public class ConfTipHelper {

    private static final String TAG = ConfTipHelper.class.getName();
    /**
     * Static, so every screen shares it and it survives activity recreation until reset is called.
     */
    private static boolean shown = false;

    public static boolean canShow(@NonNull FragmentManager fm) {
        return !shown && ZMDialogFragment.shouldShow(fm, TAG, null);
    }

    public static void show(@NonNull FragmentManager fm, @IdRes int anchorId) {
        shown = true;
        TipMessageDialog.show(fm, TAG, null, VideoBoxApplication.getNonNullInstance()
                .getString(R.string.zm_msg_interpreter_tip), anchorId, 0);
    }

    public static void dismiss(@NonNull FragmentManager fm) {
        // Removes the dialog but leaves the flag set, so the tip stays away until reset.
        ZMDialogFragment.dismiss(fm, TAG);
    }

    public static void reset() {
        shown = false;
    }
}
