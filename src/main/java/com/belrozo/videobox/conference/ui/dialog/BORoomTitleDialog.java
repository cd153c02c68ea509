/*
 * Dialog for a breakout room title and its master's name, created through show with both values
 * stored in the arguments; a null or empty title means nothing is shown. From onCreateView until
 * onDestroyView it observes BO_ROOM_TITLE_UPDATE and passes each new title list to
 * onBORoomTitleUpdated. The refreshBOMaster and updateBOTitle overrides forward to the BOViewModel
 * found for the activity and do nothing when there is none.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.BOLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfUICmdLiveDataMgr;
import com.belrozo.videobox.conference.viewmodel.handler.BOViewModel;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;

import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;

public class BORoomTitleDialog extends BaseBODialog {

    /**
     * Holds the title observer from onCreateView until onDestroyView clears it.
     */
    @NonNull
    protected ConfUICmdLiveDataMgr liveDataRegistry = new ConfUICmdLiveDataMgr();

    /**
     * 显示dialog
     *
     * @param fragmentManager 父FragmentManager
     */
    public static void show(FragmentManager fragmentManager, String title, @Nullable String masterName) {
        // A null or empty title returns before any dialog is created.
        if (ZmStringUtils.isEmptyOrNull(title)) {
            return;
        }
        BORoomTitleDialog boRoomTitleDialog = new BORoomTitleDialog();
        Bundle bundle = new Bundle();
        bundle.putString("boobject_bid", title);
        // The master name may be null and is stored as is.
        bundle.putString("bo_master_name", masterName);
        boRoomTitleDialog.setArguments(bundle);
        // The class name is used as the fragment tag.
        boRoomTitleDialog.show(fragmentManager, BORoomTitleDialog.class.getName());
    }

    private void observeBOTitle() {
        HashMap<BOLiveDataType, Observer> boObservers = new HashMap<>();
        boObservers.put(BOLiveDataType.BO_ROOM_TITLE_UPDATE, new Observer<List<String>>() {
            @Override
            public void onChanged(@NonNull List<String> strings) {
                if (strings == null) {
                    ZmExceptionDumpUtils.throwNullPointException("BO_ROOM_TITLE_UPDATE");
                    return;
                }
                // The whole string list is handed on; its contents are read only by
                // onBORoomTitleUpdated.
                onBORoomTitleUpdated(strings);
            }
        });
        liveDataRegistry.observeBOLiveData(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), boObservers);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers before the base class builds the view; the matching clear happens in
        // onDestroyView, so each created view gets one registration.
        observeBOTitle();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        liveDataRegistry.clear();
        super.onDestroyView();
    }

    @Override
    protected void refreshBOMaster() {
        // The view model is looked up per activity by class name; when none exists the master
        // refresh is skipped.
        BOViewModel boViewModel = (BOViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), BOViewModel.class.getName());
        if (boViewModel == null) {
            return;
        }
        boViewModel.refreshBOMaster();
    }

    @Override
    protected void updateBOTitle(String title) {
        // Same lookup as refreshBOMaster; with no view model the new title is dropped.
        BOViewModel boViewModel = (BOViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), BOViewModel.class.getName());
        if (boViewModel == null) {
            return;
        }
        boViewModel.updateBOTitle(title);
    }
}
