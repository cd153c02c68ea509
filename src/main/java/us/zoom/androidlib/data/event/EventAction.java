package us.zoom.androidlib.data.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.data.IUIElement;

/**
 * An action deferred until a screen can run it; the screen is handed in.
 */
public abstract class EventAction {

    @Nullable
    private final String name;

    public EventAction(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public abstract void run(@NonNull IUIElement element);
}
