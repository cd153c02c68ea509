/*
 * Shows the audio connect dialog for a user id. Each time the dialog is built, it subscribes to
 * one UI command and two conference live-data types through its own ConfUICmdLiveDataMgr, with the
 * dialog as lifecycle owner. Those subscriptions are dropped in onDestroyView.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.info.CmdData;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfUICmdLiveDataMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

/**
 * The audio connect dialog on the conference screen: it closes once my hand is raised (command
 * 41) or my audio connects, and redraws when the screen is asked to show my audio.
 */
public class ZmAudioConnectDialog extends AudioConnectDialog {

    private static final String TAG = "ZmAudioConnectDialog";

    /**
     * Owned by this dialog alone. It holds the observers added in onCreateDialog until
     * onDestroyView clears them.
     */
    @NonNull
    private final ConfUICmdLiveDataMgr liveDataMgr = new ConfUICmdLiveDataMgr();

    public static void show(@Nullable FragmentManager fragmentManager, long userId) {
        if (!shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        // The user id travels under "arg_user_id" in the arguments, so it is restored with the
        // fragment.
        args.putLong("arg_user_id", userId);
        ZmAudioConnectDialog dialog = new ZmAudioConnectDialog();
        dialog.setArguments(args);
        dialog.showNow(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SparseArray<Observer> cmdObservers = new SparseArray<>();
        cmdObservers.put(41, (Observer<CmdData>) this::onRaiseHandCmd);
        // The observers are bound to the dialog's lifecycle and the activity's live data. They are
        // added before super.onCreateDialog builds the dialog.
        liveDataMgr.observeConfCmd(getActivity(), this, cmdObservers);
        HashMap<ZmConfLiveDataType, Observer> confObservers = new HashMap<>();
        confObservers.put(ZmConfLiveDataType.AUDIO_STATUS_CHANGED, changed -> dismissIfAudioConnected());
        confObservers.put(ZmConfLiveDataType.SHOW_AUDIO_CONNECT_STATUS, info -> refreshAudioStatus());
        liveDataMgr.observeConfLiveData(getActivity(), this, confObservers);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so no observer runs against a view that is being
        // torn down.
        liveDataMgr.clear();
        super.onDestroyView();
    }
}
