/*
 * Shows a single-button alert with the given title, message and button text over the activity.
 */
package com.belrozo.videobox.util;

import androidx.annotation.NonNull;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.widget.ZMAlertDialog;

/**
 * Shows what a meeting's feature means for its members' privacy.
 */
public class PrivacyDialogHelper {

    public static void show(@NonNull ZMActivity activity, @NonNull String title, @NonNull String message, @NonNull String okButtonTitle) {
        // Built and shown in one chain; the caller keeps no handle to the dialog.
        new ZMAlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(okButtonTitle, null).show();
    }
}
