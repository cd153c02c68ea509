package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.model.data.NamePassCodeInfo;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * The name and passcode dialog of the conference screen: what I enter goes to the meeting.
 */
public class ZmNamePasscodeDialog extends NamePasscodeDialog {

    private static final String TAG = "ZmNamePasscodeDialog";

    public static void show(@Nullable FragmentManager fragmentManager, @NonNull NamePassCodeInfo info) {
        if (!shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable("ZmNamePassCode", info);
        ZmNamePasscodeDialog dialog = new ZmNamePasscodeDialog();
        dialog.setArguments(args);
        dialog.showNow(fragmentManager, TAG);
    }

    @Override
    protected void onConfirm(@NonNull String password, @NonNull String screenName) {
        ConfContextManager.getInstance().getConfInst().onUserInputPassword(password, screenName, false);
    }
}
