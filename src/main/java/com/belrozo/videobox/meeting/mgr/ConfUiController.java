package com.belrozo.videobox.meeting.mgr;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.NonNull;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import us.zoom.androidlib.app.ForegroundTaskManager;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.videomeetings.R;

/**
 * Controller of the conference UI: where the meeting's audio plays and what the screens report.
 */
public class ConfUiController {

    @NonNull
    private static final ConfUiController instance = new ConfUiController();

    @NonNull
    public static ConfUiController getInstance() {
        return instance;
    }

    /**
     * The audio source can be switched while I use computer audio.
     */
    public boolean isAudioSourceAvailable() {
        CmmUser myself = ConfContextManager.getInstance().getUserList().getMyself();
        return myself != null && !myself.noAudio && !myself.pureCallIn;
    }

    /**
     * 0 speaker, 1 earpiece, 2 wired headset, 3 Bluetooth.
     */
    public int getAudioSourceType() {
        AudioManager am = (AudioManager) VideoBoxApplication.getNonNullInstance().getSystemService(Context.AUDIO_SERVICE);
        if (am.isSpeakerphoneOn()) {
            return 0;
        }
        if (am.isBluetoothScoOn()) {
            return 3;
        }
        if (am.isWiredHeadsetOn()) {
            return 2;
        }
        return 1;
    }

    /**
     * The toolbar of the conference screen in front shows or hides.
     */
    public void setToolbarVisible(boolean visible) {
        ZMActivity activity = ForegroundTaskManager.getInstance().getFrontActivity();
        ZmBaseMainControlLayout controls = activity == null ? null : activity.findViewById(R.id.mainControlLayout);
        if (controls != null) {
            controls.getMeetingControlContainer().setToolbarVisible(visible);
        }
    }

    public void onWaitingRoomVideoStarted() {
        ZMLog.i("ConfUiController", "the waiting room's video started");
    }

    /**
     * The meeting's screens (of the conference instance type) came back to the front.
     */
    public void notifyMoveToFront(int confInstType) {
        ZMLog.i("ConfUiController", "the meeting's screens came to the front, instance %d", confInstType);
    }
}
