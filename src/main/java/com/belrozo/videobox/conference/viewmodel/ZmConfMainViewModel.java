package com.belrozo.videobox.conference.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.data.LttMessageData;
import com.belrozo.videobox.conference.model.message.ConfMessageEvent;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ConfUIParams;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.handler.ConfBaseModel;
import com.belrozo.videobox.conference.viewmodel.info.CcMessageUIInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.core.event.EventBusHolder;
import com.belrozo.videobox.uisession.listener.ZmUIListenerRegistry;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

/**
 * The conference activity's view model. It holds one instance of each handler model, made on first
 * lookup by its class name, and while it lives it hands the UI commands and engine messages posted
 * on the app's event bus to its live data, its handler models and the registered receivers.
 */
public class ZmConfMainViewModel extends ZmBaseConfViewModel {

    @NonNull
    private final HashMap<String, ConfBaseModel> models = new HashMap<>();

    public ZmConfMainViewModel() {
        EventBusHolder.getInstance().getEventBus().register(this);
    }

    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onUICommand(@NonNull ConfUICommand<T> command) {
        getMutableLiveDataProvider().getUICmdLiveData(command.getInfo().getType()).setValue(command.getData());
        for (ConfBaseModel model : models.values()) {
            model.handleUICommand(command, command.getData());
        }
        ZmUIListenerRegistry.handleUICommand(command);
    }

    /**
     * A status change goes on as the UI command of that name, a live-translation caption to the
     * caption panel; the other messages have no listener in the UI.
     */
    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfMessage(@NonNull ConfMessageEvent event) {
        ZmConfNativeMsgType type = event.getInfo().getType();
        if (type == ZmConfNativeMsgType.CONF_CMD_STATUS_CHANGED) {
            onUICommand(new ConfUICommand<>(new ConfUIParams(event.getInfo().getConfInstType(),
                    ZmConfUICmdType.CONF_CMD_STATUS_CHANGED), event.getData()));
        } else if (type == ZmConfNativeMsgType.CC_MULTIPLE_LANGUAGE_MESSAGE_RECEIVED) {
            String content = ((LttMessageData) event.getData()).getMessage().getContent();
            getMutableLiveDataProvider().getConfLiveData(ZmConfLiveDataType.CLOSED_CAPTION_MESSAGE_RECEIVED).setValue(
                    new CcMessageUIInfo(content, true, ZmConfUICmdType.CC_MULTIPLE_LANGUAGE_MESSAGE_RECEIVED, true));
        }
    }

    @Nullable
    public Object getModel(@NonNull String className) {
        ConfBaseModel model = models.get(className);
        if (model == null) {
            try {
                model = (ConfBaseModel) Class.forName(className)
                        .getConstructor(ZmBaseConfViewModel.class).newInstance(this);
            } catch (ReflectiveOperationException | ClassCastException e) {
                ZmExceptionDumpUtils.throwRuntimeException(new IllegalArgumentException(className, e));
                return null;
            }
            models.put(className, model);
        }
        return model;
    }

    @Override
    protected void onCleared() {
        EventBusHolder.getInstance().getEventBus().unregister(this);
        for (ConfBaseModel model : models.values()) {
            model.onCleared();
        }
        models.clear();
        super.onCleared();
    }

    @NonNull
    @Override
    protected String getTag() {
        return "ZmConfMainViewModel";
    }
}
