/*
 * Lazily creates one shared EventManager and offers listener and status calls; here the
 * registration and attach calls keep no state, the getters return fixed values, and the
 * constructor's context is not stored.
 */
package us.zoom.videomeetings.events;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.util.IListener;

public class EventManager {

    private static EventManager instance = null;

    private EventManager(@NonNull Context context) {
    }

    /**
     * Synchronized on the class, so concurrent first calls create one instance; contexts passed on
     * later calls are ignored.
     */
    public static synchronized EventManager getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new EventManager(context);
        }
        return instance;
    }

    public static void registerListeners(Callback<String> conferenceEvent, Callback<String> ui) {

    }

    public void attach(@Nullable Context context) {

    }

    public int getStatus() {
        return 0;
    }

    public synchronized void addListener(EventListener listener) {

    }

    public int getMode() {
        return 0;
    }

    public int getDefaultMode() {
        return 1;
    }

    public interface EventListener extends IListener {

    }
}
