/*
 * Builds a fresh description of the call-connecting screen from the conference context on each
 * call, and toggles the speaker through the shared UI utility; it keeps no state of its own.
 */
package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.info.UICallConnectInfo;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;

import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

/**
 * Handler model of the call-connecting screen: who is called, and the speaker.
 */
public class CallingStateModel extends ConfBaseModel {

    public CallingStateModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    /**
     * Null without a meeting. The avatar shows when the called user has a picture.
     */
    @Nullable
    public UICallConnectInfo getCallConnectInfo() {
        // The context is read again on each call, so the info reflects the call peer at the moment
        // of asking.
        IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
        if (confContext == null) {
            return null;
        }
        UICallConnectInfo info = new UICallConnectInfo();
        info.setBgDrawableId(R.drawable.zm_call_connecting_bg);
        info.setScreenName(confContext.getCallPeerName());
        info.setAvatarPath(confContext.getCallPeerAvatarPath());
        // The avatar shows only when the peer's avatar path is non-empty; null and empty paths
        // both hide it, though the path is set either way.
        info.setShowAvatar(!ZmStringUtils.isEmptyOrNull(confContext.getCallPeerAvatarPath()));
        info.setCallingMessageId(R.string.zm_msg_calling);
        return info;
    }

    public void toggleSpeaker() {
        // The constant 1 is passed as is to the shared toggle, with the application instance as
        // the context rather than any activity.
        ConfUiUtil.toggleSpeaker(1, VideoBoxApplication.getNonNullInstance());
    }

    @NonNull
    @Override
    protected String getTag() {
        return "CallingStateModel";
    }
}
