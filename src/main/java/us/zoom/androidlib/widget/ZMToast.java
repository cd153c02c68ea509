package us.zoom.androidlib.widget;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The app's toast.
 */
public class ZMToast {

    public static void show(@NonNull Context context, @Nullable CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * A toast at the given place on screen (a Gravity); nothing without a context.
     */
    public static void show(@Nullable Context context, @Nullable CharSequence text, int duration, int gravity) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
