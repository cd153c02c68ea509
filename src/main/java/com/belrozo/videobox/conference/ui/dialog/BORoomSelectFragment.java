/*
 * Breakout room selection fragment that reacts to conference commands and breakout room LiveData
 * only while it is resumed. onResume registers all observers through liveDataRegistry and onPause
 * clears them. Co-host assignment, breakout moderator changes and master host or breakout control
 * changes run checkNeedDismiss, which closes the fragment when the inherited needDismiss returns
 * true. Room title and room list changes call refreshBORoomView instead.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.info.CmdData;
import com.belrozo.videobox.conference.viewmodel.livedata.BOLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfUICmdLiveDataMgr;

import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;

public class BORoomSelectFragment extends BaseBOFragment {

    private String logTag = "ZmNewBORoomSelectFragment";

    /**
     * Holds every observer registered in onResume; clearing it in onPause drops them together.
     */
    @NonNull
    protected ConfUICmdLiveDataMgr liveDataRegistry = new ConfUICmdLiveDataMgr();

    /**
     * 显示dialog
     *
     * @param fragmentManager 父FragmentManager
     * @param tag             Fragment tag
     */
    public static void showDialogFragment(FragmentManager fragmentManager, String tag) {
        // showNow commits the fragment transaction immediately instead of queueing it.
        new BORoomSelectFragment().showNow(fragmentManager, tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so observers are only active between resume and
        // pause.
        liveDataRegistry.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        observeCmdLiveData();
        observeBOLiveData();
    }

    private void observeCmdLiveData() {
        // Keys are the command numbers named in the comments above each entry; both commands end
        // in the same dismiss check.
        SparseArray<Observer> cmdObservers = new SparseArray<>();
        // CMD_USER_ASSIGNCOHOST
        cmdObservers.put(50, new Observer<CmdData>() {
            @Override
            public void onChanged(@Nullable CmdData cmdData) {
                // A null command is reported through throwNullPointException and then ignored.
                if (cmdData == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                checkNeedDismiss();
            }
        });

        // CMD_BO_MODERATOR_CHANGED
        cmdObservers.put(27, new Observer<CmdData>() {

            @Override
            public void onChanged(@Nullable CmdData cmdData) {
                if (cmdData == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_BO_MODERATOR_CHANGED");
                    return;
                }
                checkNeedDismiss();
            }
        });
        // Observers are bound to the fragment's view lifecycle owner, not to the fragment itself.
        liveDataRegistry.observeConfCmd(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), cmdObservers);
    }


    private void observeBOLiveData() {
        HashMap<BOLiveDataType, Observer> boObservers = new HashMap<>();
        // A change of master host or breakout control can remove the right to use this screen, so
        // it goes through the dismiss check.
        boObservers.put(BOLiveDataType.MASTER_CONF_HOST_OR_BOCONTROL_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@NonNull Boolean aBoolean) {
                if (aBoolean == null) {
                    ZmExceptionDumpUtils.throwNullPointException("MASTER_CONF_HOST_OR_BOCONTROL_CHANGED");
                    return;
                }
                checkNeedDismiss();
            }
        });
        // Title updates and room changes both trigger the same full refresh; the string list is
        // only checked for null and never read.
        boObservers.put(BOLiveDataType.BO_ROOM_TITLE_UPDATE, new Observer<List<String>>() {
            @Override
            public void onChanged(@NonNull List<String> strings) {
                if (strings == null) {
                    ZmExceptionDumpUtils.throwNullPointException("BO_ROOM_TITLE_UPDATE");
                    return;
                }
                refreshBORoomView();
            }
        });
        boObservers.put(BOLiveDataType.BO_ROOM_CHANGE, new Observer<List<String>>() {
            @Override
            public void onChanged(@NonNull List<String> strings) {
                if (strings == null) {
                    ZmExceptionDumpUtils.throwNullPointException("BO_ROOM_CHANGE");
                    return;
                }
                refreshBORoomView();
            }
        });
        liveDataRegistry.observeBOLiveData(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), boObservers);
    }

    /**
     * Logs every check so dismiss decisions can be followed in the log.
     */
    private void checkNeedDismiss() {
        ZMLog.i(logTag, "checkNeedDismiss");
        if (needDismiss()) {
            dismiss();
        }
    }
}
