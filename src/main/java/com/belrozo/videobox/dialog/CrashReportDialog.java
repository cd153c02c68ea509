/*
 * Asks the user whether to upload a crash dump, using a non-cancelable alert with an optional
 * description view. Both buttons call PTApp.uploadCrashDumpFile, and the fragment's name is its
 * own class name.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.ActivityUtil;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/** crash report dlg*/
public class CrashReportDialog extends ZMDialogFragment {
    /**
     * The class name doubles as the fragment tag, so shouldShow checks against that tag before a
     * new instance is committed synchronously.
     */
    public static void show(@NonNull ZMActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        String name = CrashReportDialog.class.getName();
        if (shouldShow(fragmentManager, name, null)) {
            new CrashReportDialog().showNow(fragmentManager, name);
        }
    }

    /**
     * Routes every dismissal through finishFragment(false) instead of the default DialogFragment
     * dismissal.
     */
    @Override
    public void dismiss() {
        finishFragment(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog cannot be cancelled, by the back key or an outside touch, so the user must
        // pick a button; the fragment's own flag would otherwise make it cancelable again. Send
        // and Don't Send both call uploadCrashDumpFile and differ only in the boolean flag.
        setCancelable(false);
        ZMAlertDialog.Builder build = new ZMAlertDialog.Builder(getActivity())
                .setTitle(R.string.zm_alert_crash_report_title_150320)
                .setCancelable(false)
                .setVerticalOptionStyle(true)
                .setPositiveButton(R.string.zm_alert_crash_report_btn_send_150320,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PTApp.getInstance().uploadCrashDumpFile(true, 0, "");
                            }
                        })
                .setNegativeButton(R.string.zm_alert_crash_report_btn_not_send_150320,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PTApp.getInstance().uploadCrashDumpFile(false, 0, "");
                            }
                        });
        // When ActivityUtil returns no view, the dialog keeps only its title and buttons.
        View description = createDescriptionView();
        if (description != null) {
            build.setView(description);
        }

        Dialog dialog = build.create();

        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown here, inside onCreateDialog, before it is returned to the fragment.
        dialog.show();
        return dialog;
    }

    /**
     * Casts the host to ZMActivity, so a host of any other activity type throws ClassCastException
     * here.
     */
    private View createDescriptionView() {
        return ActivityUtil.createView((ZMActivity) getActivity(), R.string.zm_alert_crash_report_desc_150320);
    }

}
