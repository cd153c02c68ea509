/*
 * Drives the immersive scene in the conference screen: it switches the scene in and out, shows
 * short tips about it, and shows or hides a download bar. Shared state lives in ImmersiveManager,
 * whose applied flag keeps the scene from being switched in twice and is cleared on exit and on
 * release. attachTo applies the scene at once when it is available, then subscribes to conference
 * UI commands that call the same apply, exit, bar and tip methods. At most one download bar exists
 * at a time, held in downloadBar.
 */
package com.belrozo.videobox.conference.ui.immersive;

import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.common.CommonUtils;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveDownloadBar;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.AudioViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.ConfContextViewModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.conf.model.ImmersiveManager;
import com.belrozo.videobox.meeting.helper.CameraFacingUtils;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;
import com.belrozo.videobox.view.TipMessageDialog;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.videomeetings.R;

public class ImmersiveContainer extends BaseContainer {
    /**
     * Non-null only while a bar is showing; hideDownloadBar resets it so that a later show can
     * create a new one.
     */
    @Nullable
    private ZmImmersiveDownloadBar downloadBar;

    @Override
    public void attachTo(@NonNull ViewGroup containerView) {
        super.attachTo(containerView);

        // Applies the scene at attach time when it is available and not yet applied, without
        // waiting for an enable command.
        if (ImmersiveManager.getInstance().isImmersiveAvailable()) {
            if (!ImmersiveManager.getInstance().isApplied()) {
                applyImmersiveView();
            }
        }

        // Without an activity no observers are registered, so later commands go unseen; the
        // failure is reported through ZmExceptionDumpUtils.
        ZMActivity activity = getActivity();
        if (activity != null) {
            registerObservers(activity);
        } else {
            ZmExceptionDumpUtils.throwNullPointException("init");
        }
    }

    public void showTip(@StringRes int messageId) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Tips are dropped, not queued, while the conference UI is hidden.
        if (!ConfUiUtil.isConfUIVisible()) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Every tip, whatever its text, uses the same tag taken from this one message type, and
        // passes no title.
        TipMessageType tipMsgType = TipMessageType.TIP_HOST_START_IMMERSEIVE_SCENE;
        String tipMsgTag = tipMsgType.name();
        TipMessageDialog.show(fragmentManager, tipMsgTag, (String) null, activity.getString(messageId),
                3000L);
    }

    @Override
    public void release() {
        ZMLog.i(getLogTag(), "uninit");
        // Only an initialized container clears the shared applied flag and the bar, and it does so
        // before the base release runs.
        if (initialized) {
            ImmersiveManager.getInstance().setApplied(false);
            hideDownloadBar();
        }

        super.release();
    }

    public void applyImmersiveView() {
        ZMLog.d(getLogTag(), "applyImmersiveView: start");

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!ImmersiveManager.getInstance().isImmersiveAvailable()) {
            return;
        }

        // The shared applied flag makes repeated enable commands and the attach-time call switch
        // the scene only once.
        if (ImmersiveManager.getInstance().isApplied()) {
            return;
        }
        ConfContextViewModel sceneConfModel = (ConfContextViewModel) ViewModelManager.getInstance().getViewModel(activity, ConfContextViewModel.class.getName());
        if (sceneConfModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("applyImmersiveView sceneConfModel is null");
            return;
        }

        sceneConfModel.switchScene(new ZmSceneUIInfo(2, new ZmMainSceneUIInfo<>(5, null)));

        // The tip text depends on whether CommonUtils reports a powerful device.
        if (CommonUtils.isPowerfulDevice()) {
            showTip(R.string.zm_msg_immersive_scene_started_by_host_258863);
        } else {
            showTip(R.string.zm_msg_immersive_scene_weak_processing_power_258863);
        }

        // The flag is set only after the scene switch and tip, so any earlier return leaves it
        // false and a later call can try again.
        ImmersiveManager.getInstance().setApplied(true);

        ZMLog.d(getLogTag(), "applyImmersiveView: end");
    }

    public void showDownloadBar() {
        if (downloadBar != null) {
            return;
        }

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (!ConfUiUtil.isConfUIVisible()) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        AudioViewModel viewModel = (AudioViewModel) ViewModelManager.getInstance().getViewModel(activity, AudioViewModel.class.getName());
        // Falls back to a bottom margin of 0 when the audio view model is missing; otherwise the
        // margin is the bottom bar height from its bar state.
        int bottomMargin = 0;
        if (viewModel != null) {
            bottomMargin = viewModel.getBarState().getBottomBarHeight();
        }
        downloadBar = new ZmImmersiveDownloadBar(activity, bottomMargin);
        downloadBar.show(window.getDecorView());
    }


    public void hideDownloadBar() {
        // Does nothing when no bar is showing, so release can call it whether or not a bar was
        // ever shown.
        if (downloadBar == null) {
            return;
        }

        downloadBar.dismiss();
        downloadBar = null;
    }

    public void destroyImmersiveView() {
        ZMLog.d(getLogTag(), "destroyImmersiveView: start");

        // Unlike applyImmersiveView, this checks neither availability nor the applied flag, so it
        // exits the scene and shows the stopped tip on every disable command.
        ConfContextViewModel sceneConfModel = (ConfContextViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), ConfContextViewModel.class.getName());
        if (sceneConfModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("destroyImmersiveView sceneConfModel is null");
            return;
        }

        sceneConfModel.exitImmersiveScene(false);

        showTip(R.string.zm_msg_immersive_scene_stopped_by_host_258863);

        ImmersiveManager.getInstance().setApplied(false);

        ZMLog.d(getLogTag(), "destroyImmersiveView: end");
    }


    private void registerObservers(@NonNull FragmentActivity activity) {
        // Each command maps to one observer, and every observer ignores its payload.
        HashMap<ZmConfUICmdType, Observer> observers = new HashMap<>();
        observers.put(ZmConfUICmdType.IMMERSE_MODE_ENABLE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean payload) {
                applyImmersiveView();
                // Camera facing is updated after the scene change, on both enable and disable.
                CameraFacingUtils.updateCameraFacing();
            }
        });

        observers.put(ZmConfUICmdType.IMMERSE_MODE_DISABLE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean payload) {
                destroyImmersiveView();
                CameraFacingUtils.updateCameraFacing();
            }
        });

        observers.put(ZmConfUICmdType.IMMERSE_MODE_SHOW_DOWNLOAD_BAR, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean payload) {
                showDownloadBar();
            }
        });

        observers.put(ZmConfUICmdType.IMMERSE_MODE_HIDE_DOWNLOAD_BAR, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean payload) {
                hideDownloadBar();
            }
        });

        observers.put(ZmConfUICmdType.IMMERSE_TIP_DOWNLOAD_FAILED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean payload) {
                showTip(R.string.zm_msg_immersive_download_failed_206958);
            }
        });

        observers.put(ZmConfUICmdType.IMMERSE_TIP_VERSION_INCOMPATIBLE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean payload) {
                showTip(R.string.zm_msg_immersive_parser_version_not_compatible_258863);
            }
        });

        stateLiveData.observeConfUICmd(activity, activity, observers);
    }

    @Override
    protected
    @NonNull
    String getLogTag() {
        return "ZmImmersiveContainer";
    }

    @Override
    public void refresh() {

    }
}
