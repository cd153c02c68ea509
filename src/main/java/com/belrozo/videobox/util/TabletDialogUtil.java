package com.belrozo.videobox.util;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

/**
 * The window of a screen that a tablet shows as a dialog.
 */
public class TabletDialogUtil {

    /**
     * An alert dialog as wide as the given part of the screen; the screen sets its view.
     */
    @NonNull
    public static Dialog createDialog(@NonNull Context context, float widthRatio) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // Set once shown: the window resets a width set before it is built.
        dialog.setOnShowListener(shown -> {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        return dialog;
    }
}
