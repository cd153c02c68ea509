package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.context.user.ConfUserEvent;
import com.belrozo.videobox.conference.model.data.ChatMessageInfo;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.BOLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;

import java.util.List;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;
import us.zoom.androidlib.mvvm.viewmodel.ZmBaseModel;
import us.zoom.androidlib.util.ZMLog;

/**
 * Base for conference handler models that read live data through the owning view model. Subclasses
 * override the callbacks below for the events they care about.
 */
public abstract class ConfBaseModel extends ZmBaseModel {
    /**
     * Nullable despite the non-null constructor argument, because onCleared drops it. Every getter
     * below checks it first.
     */
    @Nullable
    protected ZmBaseConfViewModel viewModel;

    public ConfBaseModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
        this.viewModel = viewModel;
    }

    @Override
    @NonNull
    protected abstract String getTag();

    /**
     * The default only logs the command and returns false. Overriding models supply the real
     * handling and result.
     */
    public <T> boolean handleUICommand(@NonNull ConfUICommand<T> confUICommand, @Nullable T data) {
        ZMLog.d(getTag(), "handleUICommand confUICmd=%s", confUICommand.toString());
        return false;
    }

    /**
     * The default only logs the instance type and command and returns false. The id list is not
     * read here.
     */
    public boolean onUsersStatusChanged(int instType, boolean isLargeGroup, int cmd, @NonNull List<Long> list) {
        ZMLog.d(getTag(), "onUsersStatusChanged instType=%d cmd=%d", Integer.valueOf(instType), Integer.valueOf(cmd));
        return false;
    }

    /**
     * The default only logs and returns false. The event list is not read here.
     */
    public boolean onUserEvents(int instType, boolean isLargeGroup, int eventType, @NonNull List<ConfUserEvent> list) {
        ZMLog.d(getTag(), "onUserEvents isLargeGroup =%b eventType=%d", Boolean.valueOf(isLargeGroup), Integer.valueOf(eventType));
        return false;
    }

    /**
     * The default only logs and returns false. The message list is not read here.
     */
    public boolean onChatMessagesReceived(boolean isLargeGroup, @NonNull List<ChatMessageInfo> list) {
        ZMLog.d(getTag(), "onChatMessagesReceived isLargeGroup=%b", Boolean.valueOf(isLargeGroup));
        return false;
    }

    /**
     * Returns null after onCleared, so callers must check before observing or posting.
     */
    @Nullable
    public ZmMutableLiveData getConfLiveData(@NonNull ZmConfLiveDataType zmConfLiveDataType) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getMutableLiveDataProvider().getConfLiveData(zmConfLiveDataType);
    }

    @Nullable
    public ZmMutableLiveData getUICmdLiveData(@NonNull ZmConfUICmdType zmConfUICmdType) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getMutableLiveDataProvider().getUICmdLiveData(zmConfUICmdType);
    }

    @Nullable
    public ZmMutableLiveData getBOLiveData(@NonNull BOLiveDataType bOLiveDataType) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getMutableLiveDataProvider().getBOLiveData(bOLiveDataType);
    }

    @Nullable
    public ZmMutableLiveData getLeaveLiveData(@NonNull LeaveLiveDataType leaveLiveDataType) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getMutableLiveDataProvider().getLeaveLiveData(leaveLiveDataType);
    }

    /**
     * The key is a plain int here rather than a typed enum. Like the other getters, this returns
     * null once cleared.
     */
    @Nullable
    public ZmMutableLiveData getMainLiveData(int type) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getMutableLiveDataProvider().getMainLiveData(type);
    }

    @Nullable
    public ZmMutableLiveData getRawLiveData(int type) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getMutableLiveDataProvider().getRawLiveData(type);
    }

    /**
     * Single events come from the single live data provider, not the mutable one. This returns
     * null once cleared.
     */
    @Nullable
    public ZmSingleLiveDataEvent getSingleEvent(int type) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getSingleLiveDataProvider().getSingleEvent(type);
    }

    @Nullable
    public ZmSingleLiveDataEvent getSceneEvent(@NonNull ZmSceneLiveDataType zmSceneLiveDataType) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getSingleLiveDataProvider().getSceneEvent(zmSceneLiveDataType);
    }

    @Nullable
    public ZmMutableLiveData getSceneLiveData(@NonNull ZmSceneLiveDataType zmSceneLiveDataType) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getMutableLiveDataProvider().getSceneLiveData(zmSceneLiveDataType);
    }

    @Nullable
    public ZmMutableLiveData getShareLiveData(@NonNull ZmShareLiveDataType zmShareLiveDataType) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getMutableLiveDataProvider().getShareLiveData(zmShareLiveDataType);
    }

    @Nullable
    public ZmMutableLiveData getDialogLiveData(@NonNull ZmConfDialogLiveDataType zmConfDialogLiveDataType) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getMutableLiveDataProvider().getDialogLiveData(zmConfDialogLiveDataType);
    }

    @Nullable
    public ZmSingleLiveDataEvent getDialogEvent(@NonNull ZmConfDialogLiveDataType zmConfDialogLiveDataType) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getSingleLiveDataProvider().getDialogEvent(zmConfDialogLiveDataType);
    }

    @Nullable
    public ZmSingleLiveDataEvent getJoinConfirmEvent(@NonNull ZmJoinConfirmMLiveDataType zmJoinConfirmMLiveDataType) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getSingleLiveDataProvider().getJoinConfirmEvent(zmJoinConfirmMLiveDataType);
    }

    @Nullable
    public ZmSingleLiveDataEvent getShareEvent(@NonNull ZmShareLiveDataType zmShareLiveDataType) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getSingleLiveDataProvider().getShareEvent(zmShareLiveDataType);
    }

    @Nullable
    public ZmSingleLiveDataEvent getAnnotationEvent(@NonNull ZmAnnotationLiveDataType zmAnnotationLiveDataType) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getSingleLiveDataProvider().getAnnotationEvent(zmAnnotationLiveDataType);
    }

    @Override
    public void onCleared() {
        // The base cleanup runs first, while the view model reference is still set.
        super.onCleared();
        // Once cleared, this model no longer holds the view model, and every live data or event
        // getter returns null from then on.
        this.viewModel = null;
    }
}
