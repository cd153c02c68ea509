package us.zoom.androidlib.utils;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

/**
 * Time formats.
 */
public class ZmTimeUtils {

    /**
     * The time of day for today, otherwise the date and the time.
     */
    @NonNull
    public static String formatStyleV2(@NonNull Context context, long time) {
        int flags = DateUtils.isToday(time) ? DateUtils.FORMAT_SHOW_TIME
                : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
        return DateUtils.formatDateTime(context, time, flags);
    }
}
