package com.belrozo.videobox.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Starts the app's activities, from an activity or from the application.
 */
public class ActivityLauncher {

    /**
     * A context that is not an activity starts the activity in a new task.
     */
    public static void startActivity(@NonNull Context context, @NonNull Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
