package us.zoom.androidlib.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.model.IProcessStateImpl;

/**
 * Runs a process's state hook for the screens of that process: the process comes to the front with
 * its first started screen and goes to the back when the last one stops; a resumed screen is in
 * front; a touch on one is user interaction. The process runs while one of its screens exists.
 */
public class ProcessStateRegistry implements Application.ActivityLifecycleCallbacks {

    /**
     * Which screens belong to the process.
     */
    public interface Screens {
        boolean contains(@NonNull Activity activity);
    }

    @NonNull
    private static final List<ProcessStateRegistry> registries = new ArrayList<>();

    @NonNull
    private final Application application;
    @NonNull
    private final IProcessStateImpl hook;
    @NonNull
    private final Screens screens;
    private int createdScreens = 0;
    private int startedScreens = 0;

    private ProcessStateRegistry(@NonNull Application application, @NonNull IProcessStateImpl hook,
                                 @NonNull Screens screens) {
        this.application = application;
        this.hook = hook;
        this.screens = screens;
    }

    @NonNull
    public static ProcessStateRegistry register(@NonNull Application application,
                                                @NonNull IProcessStateImpl hook, @NonNull Screens screens) {
        ProcessStateRegistry registry = new ProcessStateRegistry(application, hook, screens);
        // A new application object (a new process) starts with its own registries only.
        if (!registries.isEmpty() && registries.get(0).application != application) {
            registries.clear();
        }
        registries.add(registry);
        application.registerActivityLifecycleCallbacks(registry);
        return registry;
    }

    /**
     * Called by ZMActivity when the user touches it.
     */
    static void onUserInteraction(@NonNull Activity activity) {
        for (ProcessStateRegistry registry : registries) {
            if (registry.screens.contains(activity)) {
                registry.hook.onUserInteraction();
            }
        }
    }

    public boolean isRunning() {
        return createdScreens > 0;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (screens.contains(activity)) {
            createdScreens++;
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (screens.contains(activity) && startedScreens++ == 0) {
            hook.onProcessMoveToFront(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (screens.contains(activity)) {
            hook.notifyMoveToFrontInStable(activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (screens.contains(activity) && --startedScreens == 0) {
            hook.onProcessMoveToBackground(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (screens.contains(activity)) {
            createdScreens--;
        }
    }
}
