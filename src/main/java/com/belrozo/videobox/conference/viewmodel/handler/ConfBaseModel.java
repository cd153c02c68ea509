/*
 * Serves as the base for conference handler models that take UI-command, user-status, user-event
 * and chat callbacks from a conference view model and reach its LiveData channels. Each callback
 * here only logs under the subclass tag and returns false, so subclasses override the ones they
 * act on. Each getter forwards to either the view model's mutable LiveData provider or its
 * single-event provider, keyed by an enum or an int type. The view model reference lives from
 * construction until onCleared, after which every getter returns null, so callers must check
 * results.
 */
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

public abstract class ConfBaseModel extends ZmBaseModel {
    /**
     * Set in the constructor and set to null in onCleared; it is nullable so getters can return
     * null after clearing rather than dereference it.
     */
    @Nullable
    protected ZmBaseConfViewModel viewModel;

    /**
     * The same view model is passed to the superclass and also kept here with its conference type,
     * which the getters need to reach the conference-specific providers.
     */
    public ConfBaseModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
        this.viewModel = viewModel;
    }

    /**
     * Every default callback logs under this tag, so subclasses must return a non-null value.
     */
    @Override
    @NonNull
    protected abstract String getTag();

    /**
     * Logs the command through its toString and returns false; the data argument is never read
     * here, and T only ties the payload type to the command.
     */
    public <T> boolean handleUICommand(@NonNull ConfUICommand<T> confUICommand, @Nullable T data) {
        ZMLog.d(getTag(), "handleUICommand confUICmd=%s", confUICommand.toString());
        return false;
    }

    /**
     * Only instType and cmd are logged; isLargeGroup and the list of ids are ignored by this
     * default.
     */
    public boolean onUsersStatusChanged(int instType, boolean isLargeGroup, int cmd, @NonNull List<Long> list) {
        ZMLog.d(getTag(), "onUsersStatusChanged instType=%d cmd=%d", instType, cmd);
        return false;
    }

    /**
     * Logs isLargeGroup and eventType; instType and the event list go unused unless a subclass
     * overrides this.
     */
    public boolean onUserEvents(int instType, boolean isLargeGroup, int eventType, @NonNull List<ConfUserEvent> list) {
        ZMLog.d(getTag(), "onUserEvents isLargeGroup =%b eventType=%d", isLargeGroup, eventType);
        return false;
    }

    /**
     * Only the large-group flag is logged; the received messages are not inspected.
     */
    public boolean onChatMessagesReceived(boolean isLargeGroup, @NonNull List<ChatMessageInfo> list) {
        ZMLog.d(getTag(), "onChatMessagesReceived isLargeGroup=%b", isLargeGroup);
        return false;
    }

    /**
     * Each mutable getter follows this shape: null once cleared, otherwise the provider's entry
     * for the given type, which may itself be null.
     */
    @Nullable
    public ZmMutableLiveData getConfLiveData(@NonNull ZmConfLiveDataType type) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getMutableLiveDataProvider().getConfLiveData(type);
    }

    @Nullable
    public ZmMutableLiveData getUICmdLiveData(@NonNull ZmConfUICmdType type) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getMutableLiveDataProvider().getUICmdLiveData(type);
    }

    @Nullable
    public ZmMutableLiveData getBOLiveData(@NonNull BOLiveDataType type) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getMutableLiveDataProvider().getBOLiveData(type);
    }

    @Nullable
    public ZmMutableLiveData getLeaveLiveData(@NonNull LeaveLiveDataType type) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getMutableLiveDataProvider().getLeaveLiveData(type);
    }

    /**
     * Unlike the enum-keyed getters this takes a raw int, passed to the provider with no range
     * check here.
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
     * Reads from the single-event provider rather than the mutable one, so the result is a
     * ZmSingleLiveDataEvent.
     */
    @Nullable
    public ZmSingleLiveDataEvent getSingleEvent(int type) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getSingleLiveDataProvider().getSingleEvent(type);
    }

    /**
     * Shares its key type with getSceneLiveData but asks the single-event provider, so the same
     * enum value can name two separate channels.
     */
    @Nullable
    public ZmSingleLiveDataEvent getSceneEvent(@NonNull ZmSceneLiveDataType type) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getSingleLiveDataProvider().getSceneEvent(type);
    }

    @Nullable
    public ZmMutableLiveData getSceneLiveData(@NonNull ZmSceneLiveDataType type) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getMutableLiveDataProvider().getSceneLiveData(type);
    }

    @Nullable
    public ZmMutableLiveData getShareLiveData(@NonNull ZmShareLiveDataType type) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getMutableLiveDataProvider().getShareLiveData(type);
    }

    /**
     * Pairs with getDialogEvent: the same dialog type yields a mutable LiveData here and a single
     * event there.
     */
    @Nullable
    public ZmMutableLiveData getDialogLiveData(@NonNull ZmConfDialogLiveDataType type) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getMutableLiveDataProvider().getDialogLiveData(type);
    }

    @Nullable
    public ZmSingleLiveDataEvent getDialogEvent(@NonNull ZmConfDialogLiveDataType type) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getSingleLiveDataProvider().getDialogEvent(type);
    }

    @Nullable
    public ZmSingleLiveDataEvent getJoinConfirmEvent(@NonNull ZmJoinConfirmMLiveDataType type) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getSingleLiveDataProvider().getJoinConfirmEvent(type);
    }

    @Nullable
    public ZmSingleLiveDataEvent getShareEvent(@NonNull ZmShareLiveDataType type) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getSingleLiveDataProvider().getShareEvent(type);
    }

    @Nullable
    public ZmSingleLiveDataEvent getAnnotationEvent(@NonNull ZmAnnotationLiveDataType type) {
        if (this.viewModel == null) {
            return null;
        }
        return this.viewModel.getSingleLiveDataProvider().getAnnotationEvent(type);
    }

    /**
     * The superclass is cleared before the reference is dropped; afterwards every getter returns
     * null, while the callbacks still log and return false.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        this.viewModel = null;
    }
}
