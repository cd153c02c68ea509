/*
 * Puts title, message, icon, duration and anchor into the fragment's arguments, so they survive
 * recreation, and builds a plain alert from them. On each start it places the window under the
 * anchor, lets links in the message be tapped, and schedules the automatic close on a main-thread
 * handler.
 */
package com.belrozo.videobox.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * A short tip: a message, with a title if given, that closes itself after its duration and opens
 * below its anchor view if it has one.
 */
public class TipDialog extends ZMDialogFragment {

    /**
     * Argument keys, package-visible like the show that fills them, so variants in this package
     * can reuse them.
     */
    static final String ARG_TITLE = "title";
    static final String ARG_MESSAGE = "message";
    static final String ARG_DURATION = "duration";
    static final String ARG_ANCHOR = "anchor";
    static final String ARG_ICON = "icon";

    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shows the tip with no title, icon or anchor, tagged with the class name.
     */
    public static void show(@NonNull FragmentManager fm, @Nullable String message, long duration, boolean cancelable) {
        show(new TipDialog(), fm, TipDialog.class.getName(), null, message, 0, duration, 0, cancelable);
    }

    static void show(@NonNull TipDialog dialog, @NonNull FragmentManager fm, @NonNull String tag, @Nullable String title,
                     @Nullable CharSequence message, int iconRes, long duration, int anchorId, boolean cancelable) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putCharSequence(ARG_MESSAGE, message);
        // An icon of 0 means no icon.
        args.putInt(ARG_ICON, iconRes);
        args.putLong(ARG_DURATION, duration);
        // An anchor id of 0 means the tip opens at the dialog's default position.
        args.putInt(ARG_ANCHOR, anchorId);
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        // Added at once, so that dismiss(fm, tag) finds it even later in the same pass.
        dialog.showNow(fm, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getCharSequence(ARG_MESSAGE))
                .setIcon(args.getInt(ARG_ICON))
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = requireArguments();
        // The anchor is looked up in the activity's layout; an id of 0, or one that is not found,
        // leaves the default position.
        View anchor = args.getInt(ARG_ANCHOR) == 0 ? null : requireActivity().findViewById(args.getInt(ARG_ANCHOR));
        Window window = getDialog() == null ? null : getDialog().getWindow();
        // Looked up after super.onStart, which shows the dialog, so the alert's message view
        // exists by now.
        TextView message = window == null ? null : window.findViewById(android.R.id.message);
        if (message != null) {
            // A link in the message (as in the archive tip) opens when tapped.
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (anchor != null && window != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            WindowManager.LayoutParams params = window.getAttributes();
            // TOP|START makes x and y offsets from the top-left corner. For example, an anchor at
            // (40, 200) with height 48 puts the tip at (40, 248).
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = location[0];
            params.y = location[1] + anchor.getHeight();
            window.setAttributes(params);
        }
        long duration = args.getLong(ARG_DURATION);
        // A duration of zero or less keeps the tip until it is closed by hand or through dismiss.
        if (duration > 0) {
            handler.postDelayed(() -> {
                // Skips a fragment that was already removed, for example one closed by hand before
                // the delay ran out.
                if (isAdded()) {
                    // Allows state loss because the timer may fire after the activity has saved
                    // its state.
                    dismissAllowingStateLoss();
                }
            }, duration);
        }
    }

    @Override
    public void onStop() {
        // Drops the pending close. Since onStart posts a new one, coming back to the screen
        // restarts the full duration.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }
}
