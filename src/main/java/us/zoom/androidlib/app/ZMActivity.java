package us.zoom.androidlib.app;

import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's activities. It is active while resumed.
 */
public class ZMActivity extends FragmentActivity {

    private boolean active = false;

    public boolean isActive() {
        return active;
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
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
