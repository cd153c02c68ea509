package com.belrozo.videobox.helper.meeting;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.sdk.SdkHelper;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;

/**
 * The app's screens in front: which one came to the front, and moving a meeting of my other
 * devices here from the home screen.
 */
public class ForegroundActivityHelper {

    private static final String TAG = "ForegroundActivityHelper";

    public static void onActivityMoveToFront(@NonNull ZMActivity activity) {
        ZMLog.i(TAG, "in front: %s", activity.getClass().getSimpleName());
    }

    public static boolean isTransferMeetingEnabled() {
        return PTApp.getInstance().isTransferMeetingEnabled();
    }

    /**
     * Joins the meeting here and opens the conference screen; nothing without a screen to act from
     * (a null fragment manager).
     */
    public static void handleTransferAction(@NonNull String meetingNumber, @Nullable String topic,
                                            @Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        ZMLog.i(TAG, "moving the meeting %s (%s) here", meetingNumber, topic);
        PTApp.getInstance().joinTransferMeeting(meetingNumber);
        Context context = VideoBoxApplication.getNonNullInstance();
        context.startActivity(new Intent(context, SdkHelper.getInstance().getConfActivityClass())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
