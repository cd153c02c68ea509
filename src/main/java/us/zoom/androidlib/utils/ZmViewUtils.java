/*
 * Makes a view dim to half opacity while it is pressed, through a touch listener.
 */
package us.zoom.androidlib.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * View helpers.
 */
public class ZmViewUtils {

    /**
     * The view dims while it is pressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void enableViewTouchAlphaEffect(@NonNull View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.5f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Cancel restores full opacity too, for a press that ends without a release on the
                // view.
                v.setAlpha(1.0f);
            }
            // Returning false leaves the event to the view, so its clicks still fire.
            return false;
        });
    }
}
