package com.belrozo.videobox.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The title line of a menu.
 */
public class MenuTitleHelper {

    /**
     * A title with the subtitle under it, when there is one.
     */
    @NonNull
    public static View create(@NonNull Context context, @Nullable String subtitle, @NonNull String title) {
        TextView view = new TextView(context);
        view.setText(subtitle == null ? title : title + "\n" + subtitle);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
