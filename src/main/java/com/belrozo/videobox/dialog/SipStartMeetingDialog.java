/*
 * Warns that starting a meeting affects the current phone call and reports the user's choice
 * through ButtonClickListener. showStartMeetingDialog decides whether to ask at all: with no
 * non-meeting call in progress it calls onContinue at once. Otherwise show() attaches the dialog
 * to a ZMActivity. In monitor mode the title, message and continue label change, and continuing
 * first hangs up every call.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.sip.monitor.SipMonitorManager;
import com.belrozo.videobox.sip.server.CmmSIPCallManager;
import com.belrozo.videobox.sip.server.SipServerManager;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class SipStartMeetingDialog extends ZMDialogFragment {
    /**
     * Held only in memory, never in the arguments bundle. That is why both buttons check it for
     * null before calling it.
     */
    private ButtonClickListener listener;

    public SipStartMeetingDialog() {
        // Set in the constructor, so the fragment starts out non-cancelable before any dialog is
        // built.
        setCancelable(false);
    }

    /**
     * Only a ZMActivity context gives a fragment manager. For any other context the method returns
     * silently, and the callback is never invoked.
     */
    public static void show(@NonNull Context context, @NonNull ButtonClickListener callback) {
        FragmentManager fm = null;
        if (context instanceof ZMActivity) {
            fm = ((ZMActivity) context).getSupportFragmentManager();
        }
        if (fm == null) {
            return;
        }

        SipStartMeetingDialog dialog = new SipStartMeetingDialog();
        dialog.setOnButtonClickListener(callback);
        // Uses show(), which commits asynchronously, unlike the showNow() calls in the other
        // dialogs.
        dialog.show(fm, SipStartMeetingDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity context = requireActivity();
        int title = R.string.zm_sip_incall_start_meeting_dialog_title_108086;
        int message = R.string.zm_sip_incall_start_meeting_dialog_msg_108086;
        int continueStringId = R.string.zm_btn_continue;
        // Read once when the dialog is built. The continue handler uses this captured value, not
        // the state at click time.
        boolean isMonitorMode = SipMonitorManager.getInstance().isInMonitor();
        if (isMonitorMode) {
            title = R.string.zm_sip_title_start_meeting_in_monitor_148065;
            message = R.string.zm_sip_msg_end_call_in_monitor_148065;
            continueStringId = R.string.zm_sip_end_and_continue_148065;
        }
        return new ZMAlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .setPositiveButton(continueStringId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isMonitorMode) {
                            CmmSIPCallManager.getInstance().hangupAllCalls();
                        }
                        // Runs on every Continue, after the monitor-mode hang-up and before the
                        // listener is told to continue.
                        SipServerManager.getInstance().setCallEnded(false);

                        if (listener != null) {
                            listener.onContinue();
                        }
                    }
                })
                .create();
    }

    public void setOnButtonClickListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog appears only when a call is active and it is not a meeting call. With no call, or
     * only a meeting call, onContinue runs immediately with no UI.
     */
    public static void showStartMeetingDialog(@NonNull Context context, @NonNull ButtonClickListener callback) {
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        if (callManager.isInCall() && !callManager.isInMeetingCall()) {
            show(context, callback);
        } else {
            callback.onContinue();
        }
    }

    /**
     * Cancel and Continue each invoke one method on this callback.
     */
    public interface ButtonClickListener {

        void onCancel();

        void onContinue();
    }

    /**
     * Adapter whose onCancel does nothing, so callers implement only onContinue.
     */
    public static abstract class EmptyButtonClickListener implements ButtonClickListener {

        @Override
        public void onCancel() {
        }
    }
}
