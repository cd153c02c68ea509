/*
 * Shows a single-message alert saying the user cannot unmute themselves, added under the tag
 * "CannotUnmuteDialog"; its OK button closes it.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class CannotUnmuteDialog extends ZMDialogFragment {

    public static void show(@Nullable FragmentManager fragmentManager) {
        // No parameter is passed, so shouldShow decides by the fragment manager and tag alone.
        // When it returns false, nothing is shown.
        if (!ZMDialogFragment.shouldShow(fragmentManager, "CannotUnmuteDialog", null)) {
            return;
        }
        CannotUnmuteDialog dlg = new CannotUnmuteDialog();
        dlg.showNow(fragmentManager, "CannotUnmuteDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new ZMAlertDialog.Builder(activity)
                .setMessage(R.string.zm_msg_cannot_unmute_myself_150992)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses the fragment itself, not only the Dialog, so the fragment
                        // leaves the manager too.
                        dismiss();
                    }
                })
                .create();
    }
}
