package us.zoom.androidlib.app;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.androidlib.data.IUIElement;
import us.zoom.androidlib.data.event.EventTaskManager;

/**
 * Base of the app's activities. It is active while resumed, and runs the actions deferred to it
 * then.
 */
public class ZMActivity extends FragmentActivity implements IUIElement {

    private boolean active = false;
    @NonNull
    private final EventTaskManager eventTaskManager = new EventTaskManager(this);

    @NonNull
    public EventTaskManager getNonNullEventTaskManagerOrThrowException() {
        return eventTaskManager;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        eventTaskManager.runPending();
    }

    @Override
    protected void onPause() {
        active = false;
        super.onPause();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        ProcessStateRegistry.onUserInteraction(this);
    }

    /**
     * A fling on the screen; an activity that handles it returns true.
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
