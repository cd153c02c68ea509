/*
 * Wraps the subclass's tip view in a plain dialog with no title, a clear background and no
 * dimming, so only the tip shows over the screen. The tip is kept in a field because it is placed
 * in onStart, once the dialog's window exists, not while the dialog is built.
 */
package us.zoom.androidlib.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import us.zoom.androidlib.widget.ZMTip;

/**
 * Shows the tip that a subclass builds in a window of its own, next to the tip's anchor; a touch
 * outside closes it.
 */
public abstract class ZMTipFragment extends DialogFragment {

    @Nullable
    private ZMTip tip;

    @Nullable
    public abstract ZMTip onCreateTip(Context context, LayoutInflater inflater, Bundle savedInstanceState);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        tip = onCreateTip(context, LayoutInflater.from(context), savedInstanceState);
        // A null tip leaves the dialog empty, and onStart then places nothing.
        if (tip != null) {
            dialog.setContentView(tip);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (tip != null && dialog != null && dialog.getWindow() != null) {
            // This runs on every start, so the tip is placed again each time the dialog comes back
            // into view.
            tip.placeNextToAnchor(dialog.getWindow());
        }
    }
}
