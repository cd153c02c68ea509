/*
 * Shows the SessionFragment screen for one session as a dialog. showSession filters out empty ids
 * and then displays the fragment under the inherited FRAGMENT_TAG. On devices where
 * ZmDeviceUtils.isTabletNew is true, onViewCreated turns on a white title bar with a close button,
 * and onClick sends both the close and back buttons to dismiss, which finishes the fragment.
 */
package com.belrozo.videobox.fragment.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.SessionFragment;
import com.belrozo.videobox.util.TabletDialogUtil;

import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

public class SessionDialog extends SessionFragment {

    public static void showSession(@Nullable FragmentManager fragmentManager, @Nullable String sessionId) {
        // A null or empty sessionId stops here, before shouldShow runs or any fragment is created.
        if (ZmStringUtils.isEmptyOrNull(sessionId)) {
            return;
        }

        if (!us.zoom.androidlib.app.ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            return;
        }

        SessionDialog dialog = new SessionDialog();
        Bundle args = new Bundle();
        args.putString("session", sessionId);

        dialog.setArguments(args);
        dialog.showNow(fragmentManager, FRAGMENT_TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return TabletDialogUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Outside this branch, the title bar and the close and back buttons keep whatever state
        // the layout and SessionFragment gave them.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            view.findViewById(R.id.panelTitleBar).setVisibility(View.VISIBLE);
            view.findViewById(R.id.panelTitleBar).setBackgroundColor(getResources().getColor(R.color.zm_white));
            ((TextView) view.findViewById(R.id.txtTitle)).setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            view.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btnClose).setOnClickListener(this);
            // Back is hidden in this branch but still gets this listener, so a click that does
            // reach it is handled the same way as close.
            view.findViewById(R.id.btnBack).setVisibility(View.GONE);
            view.findViewById(R.id.btnBack).setOnClickListener(this);
        }
        int padding =
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, padding);

        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Other view ids do nothing here, since super.onClick is not called.
        if (id == R.id.btnClose || id == R.id.btnBack) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }
}
