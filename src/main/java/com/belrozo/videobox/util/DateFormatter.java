package com.belrozo.videobox.util;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

/**
 * Formats dates and times in the user's locale.
 */
public class DateFormatter {

    /**
     * The date with the year, with the weekday unless noWeekday.
     */
    @NonNull
    public static String formatDate(@NonNull Context context, long timeMs, boolean noWeekday) {
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        if (!noWeekday) {
            flags |= DateUtils.FORMAT_SHOW_WEEKDAY;
        }
        return DateUtils.formatDateTime(context, timeMs, flags);
    }

    @NonNull
    public static String formatTime(@NonNull Context context, long timeMs) {
        return DateUtils.formatDateTime(context, timeMs, DateUtils.FORMAT_SHOW_TIME);
    }
}
