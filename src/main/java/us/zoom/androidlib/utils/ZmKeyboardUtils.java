/*
 * Hides the soft keyboard from the window that a given view belongs to.
 */
package us.zoom.androidlib.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

/**
 * Hides the soft keyboard.
 */
public class ZmKeyboardUtils {

    public static void closeSoftKeyboard(@Nullable Context context, @Nullable View view) {
        // A null context or a null view leaves the keyboard as it is.
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags of 0 hide the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
