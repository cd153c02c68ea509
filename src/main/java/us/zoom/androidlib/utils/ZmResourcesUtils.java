/*
 * Reads a boolean resource, falling back to a default when the id is missing.
 */
package us.zoom.androidlib.utils;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.BoolRes;
import androidx.annotation.NonNull;

/**
 * Reads resources with a fallback.
 */
public class ZmResourcesUtils {

    public static boolean getBoolean(@NonNull Context context, @BoolRes int resId, boolean defValue) {
        try {
            return context.getResources().getBoolean(resId);
        } catch (Resources.NotFoundException e) {
            return defValue;
        }
    }
}
