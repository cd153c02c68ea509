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
}
