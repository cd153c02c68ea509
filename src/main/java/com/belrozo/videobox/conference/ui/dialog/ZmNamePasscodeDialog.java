/*
 * Shows the name and passcode dialog with the given info. On confirm, it joins through
 * ConfViewHelper using the entered passcode and screen name.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.conf.helper.ConfViewHelper;
import com.belrozo.videobox.conference.model.data.NamePassCodeInfo;

/**
 * The name and passcode dialog of the conference screen: I join with what I enter.
 */
public class ZmNamePasscodeDialog extends NamePasscodeDialog {

    private static final String TAG = "ZmNamePasscodeDialog";

    public static void show(@Nullable FragmentManager fragmentManager, @NonNull NamePassCodeInfo info) {
        if (!shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        // The info is passed as a Parcelable under "ZmNamePassCode", so it survives re-creation of
        // the fragment.
        args.putParcelable("ZmNamePassCode", info);
        ZmNamePasscodeDialog dialog = new ZmNamePasscodeDialog();
        dialog.setArguments(args);
        dialog.showNow(fragmentManager, TAG);
    }

    @Override
    protected void onConfirm(@NonNull String password, @NonNull String screenName) {
        // When the host is not a ConfActivity, confirming does nothing.
        if (getActivity() instanceof ConfActivity) {
            ConfViewHelper.joinWithScreenName((ConfActivity) getActivity(), password, screenName);
        }
    }
}
