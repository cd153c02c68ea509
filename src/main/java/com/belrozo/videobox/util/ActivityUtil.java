package com.belrozo.videobox.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Finds the activity of a view; fills the text views of the app's dialogs.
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

    /**
     * The message resource, with the title and the app name put in its places.
     */
    public static void setConfigMessage(@NonNull ZMActivity activity, @NonNull TextView msgView, @StringRes int resId,
                                        String title, String appName) {
        msgView.setText(activity.getString(resId, title, appName));
    }

    /**
     * A padded text view that shows the string, to stand in a dialog.
     */
    @NonNull
    public static View createView(@NonNull ZMActivity activity, @StringRes int resId) {
        TextView view = new TextView(activity);
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(resId);
        return view;
    }
}
