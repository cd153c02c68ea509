/*
 * Shows a non-cancelable prompt built on BasePromptDialog that dismisses itself once the
 * STOP_CHANGE_WEBINAR_ROLE conference UI command is emitted. The observer is registered in
 * onCreateDialog against the fragment's view lifecycle owner, and the manager is cleared in
 * onDestroyView. show creates the dialog and adds it synchronously only when shouldShow allows it
 * for the fixed tag.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfUICmdLiveDataMgr;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmUIUtils;

public class PromptToPanelistDialog extends BasePromptDialog {
    @NonNull
    protected ConfUICmdLiveDataMgr liveDataMgr = new ConfUICmdLiveDataMgr();
    public PromptToPanelistDialog() {
        setCancelable(false);
    }
    public static void show(@Nullable FragmentManager fragmentManager) {
        PromptToPanelistDialog dialog = new PromptToPanelistDialog();
        if (ZMDialogFragment.shouldShow(fragmentManager, "ZmNewPromptToPanelistDialog", null)) {
            dialog.showNow(fragmentManager, "ZmNewPromptToPanelistDialog");
        }
    }
    private void observeRoleChange() {
        HashMap<ZmConfUICmdType, Observer> roleObservers = new HashMap<>();
        // Any emitted value dismisses the prompt, whether it is true or false.
        roleObservers.put(ZmConfUICmdType.STOP_CHANGE_WEBINAR_ROLE, new Observer<Boolean>() {
            public void onChanged(Boolean isSuccess) {
                  dismiss();
            }
        });
        // The map lets the manager route each command type to its observer, and the view lifecycle
        // owner ties the observation to the dialog's view.
        liveDataMgr.observeConfUICmd(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), roleObservers);
    }
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        observeRoleChange();
        return super.onCreateDialog(savedInstanceState);
    }
    @Override
    public void onDestroyView() {
        ZMLog.i("ZmNewPromptToPanelistDialog", "onDestroyView, mNeedStopChangeWebinarRole = ");
        super.onDestroyView();
        // Clearing happens after super.onDestroyView, so the observers registered in
        // onCreateDialog are dropped together with the view.
        liveDataMgr.clear();
    }
}
