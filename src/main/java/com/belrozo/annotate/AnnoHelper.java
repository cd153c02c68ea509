package com.belrozo.annotate;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.utils.ZmAccessibilityUtils;

/**
 * Accessibility help of the annotation tips.
 */
public class AnnoHelper {

    @NonNull
    private static final AnnoHelper instance = new AnnoHelper();

    @NonNull
    public static AnnoHelper getInstance() {
        return instance;
    }

    /**
     * Tells a running screen reader the text, on the view's behalf.
     */
    public void announceForAccessibilityCompat(@NonNull View view, @Nullable String text) {
        ZmAccessibilityUtils.announceForAccessibilityCompat(view, text);
    }
}
