package us.zoom.androidlib.utils;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Screen and view helpers.
 */
public class ZmUIUtils {

    @NonNull
    private static final Map<View, Long> lastClickTimes = new WeakHashMap<>();

    public static int dip2px(@NonNull Context context, int dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isPortraitMode(@NonNull Context context) {
        return context.getResources().getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getDisplayWidth(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A click on the view within the interval of its last accepted one; the view's accepted
     * click times are kept while it lives.
     */
    public static boolean isFastClick(@NonNull View view, long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickTimes.get(view);
        if (last != null && now - last < interval) {
            return true;
        }
        lastClickTimes.put(view, now);
        return false;
    }

    /**
     * The owner of the fragment's view while it has one, else the fragment itself.
     */
    @NonNull
    public static LifecycleOwner getFragmentViewLifecycleOwner(@NonNull Fragment fragment) {
        return fragment.getView() != null ? fragment.getViewLifecycleOwner() : fragment;
    }
}
