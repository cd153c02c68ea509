/*
 * Shows a one-button alert that names the meeting's encryption, read from the conference context.
 * Its tag is the class name, and show adds nothing when shouldShow refuses that tag.
 */
package com.belrozo.videobox.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Tells how the meeting is encrypted.
 */
public class EncryptionInfoDialog extends ZMDialogFragment {

    public static void show(@NonNull FragmentManager fm) {
        // Uses the same tag as the dismiss below, so the check and the later dismiss both find
        // this dialog.
        if (shouldShow(fm, EncryptionInfoDialog.class.getName(), null)) {
            new EncryptionInfoDialog().show(fm, EncryptionInfoDialog.class.getName());
        }
    }

    /**
     * End-to-end, ECB (alg 1) or GCM (alg 2).
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Read again on each creation, including after recreation, so the text follows the current
        // meeting.
        IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
        // End-to-end wins over the algorithm check. Otherwise only alg 1 gives ECB, and any other
        // value, not only 2, gives GCM.
        int message = confContext.isE2EEncMeeting() ? R.string.zm_e2e_meeting_encryption_msg_171869
                : confContext.getConfEncryptionAlg() == 1 ? R.string.zm_lbl_encryption_ecb_155209
                : R.string.zm_lbl_encryption_gcm_155209;
        return new ZMAlertDialog.Builder(requireActivity()).setTitle(R.string.zm_lbl_meeting_info)
                .setMessage(message).setPositiveButton(R.string.zm_btn_ok, null).create();
    }

    /**
     * Accepts a null manager and passes it on to the base dismiss with the tag that show uses.
     */
    public static void dismiss(@Nullable FragmentManager fm) {
        dismiss(fm, EncryptionInfoDialog.class.getName());
    }
}
