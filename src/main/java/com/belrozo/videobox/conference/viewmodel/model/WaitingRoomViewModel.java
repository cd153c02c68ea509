package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.ConfBaseModel;
import com.belrozo.videobox.conference.viewmodel.model.data.UnreadMessageInfo;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.androidlib.utils.ZmStringUtils;

/**
 * Handler model of the waiting room: its chat's unread messages and how its splash is laid out.
 */
public class WaitingRoomViewModel extends ConfBaseModel {

    public WaitingRoomViewModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    /**
     * Disabled while the waiting room has no chat.
     */
    @NonNull
    public UnreadMessageInfo getUnreadInfo() {
        IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
        int[] unread = ConfContextManager.getInstance().getConfInst().getUnreadChatMessageIndexes();
        return new UnreadMessageInfo(confContext == null || !confContext.isWaitingRoomChatEnabled(),
                unread == null ? 0 : unread.length);
    }

    /**
     * 2 for a video splash, 1 for a text splash with a description or a logo, 0 for the default
     * layout.
     */
    public int getWaitingRoomType(@NonNull ConfAppProtos.CmmWaitingRoomSplashData splashData) {
        if (splashData.getVideoDownloadStatus() != 0) {
            return 2;
        }
        if (!ZmStringUtils.isEmptyOrNull(splashData.getDescription())
                || !ZmStringUtils.isEmptyOrNull(splashData.getLogoPath())) {
            return 1;
        }
        return 0;
    }

    @Nullable
    public String getMeetingTopic(@NonNull MeetingInfoProtos.MeetingInfoProto meetingItem) {
        return meetingItem.getTopic();
    }

    @NonNull
    @Override
    protected String getTag() {
        return "WaitingRoomViewModel";
    }
}
