package com.belrozo.videobox.conference.viewmodel.handler;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.config.AppConfig;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.model.data.AlertDialogData;
import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.info.AudioSourceStatus;
import com.belrozo.videobox.conference.viewmodel.info.DialogInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.meeting.mgr.ConfUiController;

import java.util.EnumMap;

import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmUIUtils;

/**
 * Handler model of the meeting's audio and of the screen it shows on.
 */
public class AudioViewModel extends ConfBaseModel {

    @NonNull
    private final ConfParams confParams = new ConfParams();
    /** The tip of the meeting's archiving, shown from its icon. */
    @Nullable
    private CharSequence archiveTip;
    /** The alert shown of each type. */
    @NonNull
    private final EnumMap<ZmAlertDialogType, Dialog> alerts = new EnumMap<>(ZmAlertDialogType.class);
    private boolean interpretationTipShowing;
    private boolean titleHidden;
    @NonNull
    private final BarState barState = new BarState();

    /**
     * The heights of the meeting's top bar and of its toolbar at the bottom, 0 while hidden.
     */
    public static class BarState {
        private int topBarHeight;
        private int bottomBarHeight;

        public int getTopBarHeight() {
            return topBarHeight;
        }

        public int getBottomBarHeight() {
            return bottomBarHeight;
        }
    }

    public AudioViewModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    public void setInterpretationTipShowing(boolean showing) {
        interpretationTipShowing = showing;
    }

    @NonNull
    public BarState getBarState() {
        return barState;
    }

    public boolean isTitleHidden() {
        return titleHidden;
    }

    /**
     * The screen's control layout tells the heights of its bars and whether its top bar is hidden.
     */
    public void setBarState(int topBarHeight, int bottomBarHeight, boolean titleHidden) {
        barState.topBarHeight = topBarHeight;
        barState.bottomBarHeight = bottomBarHeight;
        this.titleHidden = titleHidden;
    }

    /**
     * Tapping "waiting for the share" stops waiting: the share view shows what there is.
     */
    @SuppressWarnings("unchecked")
    public void onWaitingShareClicked() {
        viewModel.getMutableLiveDataProvider().getShareLiveData(ZmShareLiveDataType.SHOW_SHARE_WAIT).setValue(false);
    }

    @NonNull
    public ConfParams getConfParams() {
        return confParams;
    }

    /**
     * The meeting (and so its audio) is still connecting.
     */
    public boolean isMeetingConnecting() {
        int status = ConfContextManager.getInstance().getConfStatus().getConfStatus();
        return status == IDefaultConfStatus.CONF_STATUS_CONNECTING || status == IDefaultConfStatus.CONF_STATUS_CALL_CONNECTING;
    }

    public void showDialog(@NonNull ZmDialogFragmentType type) {
        showDialog(new DialogInfo<>(type, null));
    }

    /**
     * Asks the screen to show the dialog.
     */
    @SuppressWarnings("unchecked")
    public void showDialog(@NonNull DialogInfo<?> dialogInfo) {
        if (viewModel != null) {
            viewModel.getSingleLiveDataProvider().getDialogEvent(ZmConfDialogLiveDataType.SHOW_DIALOG).setValue(dialogInfo);
        }
    }

    /**
     * Shows the alert in place of the one of its type shown before.
     */
    public void showAlertDialog(@NonNull AlertDialogData data) {
        Dialog shown = alerts.get(data.getType());
        if (shown != null && shown.isShowing()) {
            shown.dismiss();
        }
        alerts.put(data.getType(), data.getBuilder().show());
    }

    @Nullable
    public CharSequence getArchiveTip() {
        return archiveTip;
    }

    public void setArchiveTip(@Nullable CharSequence archiveTip) {
        this.archiveTip = archiveTip;
    }

    @Override
    public void onCleared() {
        for (Dialog alert : alerts.values()) {
            alert.dismiss();
        }
        alerts.clear();
        super.onCleared();
    }

    /**
     * The source can be switched only while I am connected to computer audio.
     */
    @NonNull
    public AudioSourceStatus getAudioSourceStatus() {
        return new AudioSourceStatus(!ConfUiController.getInstance().isAudioSourceAvailable());
    }

    /**
     * A foldable device unfolded to a tablet's width shows the meeting on two screens.
     */
    public boolean isDualScreen() {
        return AppConfig.isFoldableEnabled() && ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance());
    }

    public int getFoldableDisplayHeight() {
        return ZmUIUtils.getDisplayHeight(VideoBoxApplication.getNonNullInstance());
    }

    @NonNull
    @Override
    protected String getTag() {
        return "AudioViewModel";
    }
}
