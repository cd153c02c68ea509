package us.zoom.androidlib.data.event;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;

import us.zoom.androidlib.data.IUIElement;

/**
 * Holds a screen's deferred actions, one per name (a newer one replaces the older), and runs them
 * in order once the screen is active.
 */
public class EventTaskManager {

    @NonNull
    private final IUIElement element;
    @NonNull
    private final LinkedHashMap<String, EventAction> pending = new LinkedHashMap<>();

    public EventTaskManager(@NonNull IUIElement element) {
        this.element = element;
    }

    public void pushLater(@NonNull String name, @NonNull EventAction action) {
        pending.remove(name);
        pending.put(name, action);
        if (element.isActive()) {
            runPending();
        }
    }

    /**
     * Runs the pending actions; the screen calls it when it becomes active.
     */
    public void runPending() {
        while (!pending.isEmpty()) {
            String name = pending.keySet().iterator().next();
            pending.remove(name).run(element);
        }
    }
}
