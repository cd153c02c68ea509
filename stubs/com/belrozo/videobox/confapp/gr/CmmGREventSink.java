package com.belrozo.videobox.confapp.gr;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.belrozo.videobox.sdk.SdkHelper;

/**
 * Stand-in for the native meeting engine's backstage (green room) event sink: whether a join of
 * the backstage came while the meeting's screens were in the back, a plain field that the tests
 * set; going to the meeting for it opens the conference screen.
 */
public class CmmGREventSink {

    @NonNull
    private static CmmGREventSink instance = new CmmGREventSink();

    public boolean grJoinInBack;

    @NonNull
    public static CmmGREventSink getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new CmmGREventSink();
    }

    public boolean isGRJoinInBack() {
        return grJoinInBack;
    }

    public void goConfForGRjoin(@NonNull Activity activity) {
        grJoinInBack = false;
        activity.startActivity(new Intent(activity, SdkHelper.getInstance().getConfActivityClass()));
    }
}
