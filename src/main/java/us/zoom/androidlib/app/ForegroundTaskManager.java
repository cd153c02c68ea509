/*
 * Holds a weak reference to the activity last reported as moved to front, so that activity can
 * still be collected and then reads as null.
 */
package us.zoom.androidlib.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Knows which of the app's screens is in front.
 */
public class ForegroundTaskManager {

    @NonNull
    private static final ForegroundTaskManager instance = new ForegroundTaskManager();

    /**
     * Starts empty, so getFrontActivity returns null before the first report.
     */
    @NonNull
    private WeakReference<ZMActivity> frontActivity = new WeakReference<>(null);

    @NonNull
    public static ForegroundTaskManager getInstance() {
        return instance;
    }

    public void onActivityMoveToFront(@NonNull ZMActivity activity) {
        frontActivity = new WeakReference<>(activity);
    }

    @Nullable
    public ZMActivity getFrontActivity() {
        return frontActivity.get();
    }
}
