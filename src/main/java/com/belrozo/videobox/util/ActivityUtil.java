package com.belrozo.videobox.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Finds the activity of a view.
 */
public class ActivityUtil {

    /**
     * The prompt that I am in a webinar's backstage.
     */
    public static void setPromptText(@NonNull ZMActivity activity, @NonNull TextView prompt) {
        prompt.setText(activity.getString(R.string.zm_lbl_in_backstage));
    }

    @Nullable
    public static ZMActivity getActivity(@NonNull View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof ZMActivity) {
                return (ZMActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
