package com.belrozo.videobox.conference.model.message;

import com.belrozo.videobox.core.event.EventBusHolder;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: a UI subscriber on the app's event bus that keeps the engine messages posted.
 */
public class ConfMessageRecorder {

    public final List<ConfMessageEvent> events = new ArrayList<>();

    public ConfMessageRecorder register() {
        EventBusHolder.getInstance().getEventBus().register(this);
        return this;
    }

    public void unregister() {
        EventBusHolder.getInstance().getEventBus().unregister(this);
    }

    @Subscribe
    public void onMessage(ConfMessageEvent event) {
        events.add(event);
    }

    public ConfMessageEvent only(ZmConfNativeMsgType type, int confInstType) {
        if (events.size() != 1 || events.get(0).getInfo().getType() != type
                || events.get(0).getInfo().getConfInstType() != confInstType) {
            throw new AssertionError("expected one " + type + " of instance " + confInstType + ", got " + events);
        }
        return events.remove(0);
    }
}
