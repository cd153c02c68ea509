package com.belrozo.videobox.view;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * A tip under its own tag, opened below an anchor view; dismiss(fm, tag) closes it.
 */
public class TipMessageDialog extends TipDialog {

    /**
     * One tip is shown per tag: a second one under the same tag replaces the first.
     */
    public static void show(@NonNull FragmentManager fm, @NonNull String tag, @Nullable String title,
                            @Nullable CharSequence message, @IdRes int anchorId, int arrowDirection) {
        dismiss(fm, tag);
        show(new TipMessageDialog(), fm, tag, title, message, 0, 0, anchorId, true);
    }

    /**
     * A tip with an icon that closes itself after its duration.
     */
    public static void show(@NonNull FragmentManager fm, @NonNull String tag, @Nullable String title, @Nullable String message,
                            @DrawableRes int iconRes, @IdRes int anchorId, int arrowDirection, long duration) {
        dismiss(fm, tag);
        show(new TipMessageDialog(), fm, tag, title, message, iconRes, duration, anchorId, true);
    }

    /**
     * The same, with the title (-1 for none) and the message from the activity's strings.
     */
    public static void show(@NonNull FragmentActivity activity, @NonNull FragmentManager fm, @NonNull String tag,
                            @StringRes int titleRes, @StringRes int messageRes, @DrawableRes int iconRes,
                            @IdRes int anchorId, int arrowDirection, long duration) {
        show(fm, tag, titleRes == -1 ? null : activity.getString(titleRes), activity.getString(messageRes),
                iconRes, anchorId, arrowDirection, duration);
    }

    public static boolean isShowing(@NonNull FragmentManager fm, @NonNull String tag) {
        return fm.findFragmentByTag(tag) != null;
    }

    /**
     * A tip that closes itself after duration ms; it replaces one shown under the tag.
     */
    public static void show(@NonNull FragmentManager fm, @NonNull String tag, @Nullable String title,
                            @Nullable String message, long duration) {
        dismiss(fm, tag);
        show(new TipMessageDialog(), fm, tag, title, message, 0, duration, 0, true);
    }
}
