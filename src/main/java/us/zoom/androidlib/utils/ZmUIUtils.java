package us.zoom.androidlib.utils;

import android.content.Context;
import android.content.res.Configuration;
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

    public static int dip2px(@NonNull Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isPortraitMode(@NonNull Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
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
     * The screen is of the large size class or bigger.
     */
    public static boolean isLargeScreen(@NonNull Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The longer side of the screen, in pixels.
     */
    public static int getMaxScreenSize(@NonNull Context context) {
        return Math.max(getDisplayWidth(context), getDisplayHeight(context));
    }

    /**
     * The widths of the tablet's two panes: side by side in landscape (two fifths for the left
     * one), each the whole width in portrait, where the right pane covers the left.
     */
    @NonNull
    public static TabletDisplaySpec getTabletDisplayWidthSpec(@NonNull Context context, boolean isLandscape) {
        int width = getDisplayWidth(context);
        int left = isLandscape ? width * 2 / 5 : width;
        return new TabletDisplaySpec(left, isLandscape ? width - left : width);
    }

    public static class TabletDisplaySpec {
        private final int leftContainerWidth;
        private final int rightContainerWidth;

        TabletDisplaySpec(int leftContainerWidth, int rightContainerWidth) {
            this.leftContainerWidth = leftContainerWidth;
            this.rightContainerWidth = rightContainerWidth;
        }

        public int getLeftContainerWidth() {
            return leftContainerWidth;
        }

        public int getRightContainerWidth() {
            return rightContainerWidth;
        }
    }

    /**
     * The owner of the fragment's view while it has one, else the fragment itself.
     */
    @NonNull
    public static LifecycleOwner getFragmentViewLifecycleOwner(@NonNull Fragment fragment) {
        return fragment.getView() != null ? fragment.getViewLifecycleOwner() : fragment;
    }
}
