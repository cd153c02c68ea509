package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.config.AppConfig;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.info.AudioSourceStatus;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.meeting.mgr.ConfUiController;

import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmUIUtils;

/**
 * Handler model of the meeting's audio and of the screen it shows on.
 */
public class AudioViewModel extends ConfBaseModel {

    @NonNull
    private final ConfParams confParams = new ConfParams();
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
