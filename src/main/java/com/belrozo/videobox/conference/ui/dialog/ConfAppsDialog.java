/*
 * Shows an alert listing the names of the meeting's conference apps, one per line, with an OK
 * button.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Lists the apps of the meeting.
 */
public class ConfAppsDialog extends ZMDialogFragment {

    public static void show(@NonNull FragmentManager fm) {
        // The class name is used as the fragment tag, and a new dialog is shown only when
        // shouldShow approves that tag.
        String tag = ConfAppsDialog.class.getName();
        if (shouldShow(fm, tag, null)) {
            new ConfAppsDialog().show(fm, tag);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        List<String> names = new ArrayList<>();
        // The names are read again each time the dialog is built, so the list matches the apps at
        // that moment. With no apps, the message is empty.
        for (CmmConfAppMgr.ConfAppItemHelper app : ConfContextManager.getInstance().getConfMgr().getConfAppMgr().getConfAppItemHelpers(false)) {
            names.add(app.getConfAppItem().getName());
        }
        return new ZMAlertDialog.Builder(requireContext())
                .setTitle(R.string.zm_title_conf_apps)
                .setMessage(TextUtils.join("\n", names))
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
