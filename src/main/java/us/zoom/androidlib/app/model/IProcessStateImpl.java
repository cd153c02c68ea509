package us.zoom.androidlib.app.model;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * A process's state hook: told by ProcessStateRegistry when one of the process's screens is in
 * front, when the user touches one, and when its screens all go to the back or come to the front.
 */
public interface IProcessStateImpl {

    void notifyMoveToFrontInStable(@NonNull Activity activity);

    void onUserInteraction();

    void onProcessMoveToBackground(@NonNull Activity activity);

    void onProcessMoveToFront(@NonNull Activity activity);
}
