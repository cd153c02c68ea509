package com.belrozo.videobox.view;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/**
 * A tip under its own tag, opened below an anchor view; dismiss(fm, tag) closes it.
 */
public class TipMessageDialog extends TipDialog {

    /**
     * One tip is shown per tag: a second one under the same tag replaces the first.
     */
    public static void show(@NonNull FragmentManager fm, @NonNull String tag, @Nullable String title,
                            @Nullable String message, @IdRes int anchorId, int arrowDirection) {
        dismiss(fm, tag);
        show(new TipMessageDialog(), fm, tag, title, message, 0, anchorId, true);
    }

    /**
     * A tip that closes itself after duration ms.
     */
    public static void show(@NonNull FragmentManager fm, @NonNull String tag, @Nullable String title,
                            @Nullable String message, long duration) {
        dismiss(fm, tag);
        show(new TipMessageDialog(), fm, tag, title, message, duration, 0, true);
    }
}
