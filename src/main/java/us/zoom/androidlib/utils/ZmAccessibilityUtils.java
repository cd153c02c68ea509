/*
 * Checks whether a screen reader is on, and makes views speak text or take focus for it. Every
 * announce overload ends in the one taking an interrupt flag, which drops empty text and can cut
 * off current speech first.
 */
package us.zoom.androidlib.utils;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Screen-reader helpers.
 */
public class ZmAccessibilityUtils {

    /**
     * True while a screen reader (spoken feedback) is on.
     */
    public static boolean isSpokenFeedbackEnabled(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // All three must hold: accessibility is on, touch exploration is on, and at least one
        // enabled service gives spoken feedback. A null manager counts as off.
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled()
                && !am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isEmpty();
    }

    public static void announceForAccessibilityCompat(@NonNull View view, @StringRes int resId) {
        // Goes through the two-argument text overload, so this announcement does not interrupt,
        // the same as the no-interrupt variant.
        announceForAccessibilityCompat(view, view.getContext().getString(resId));
    }

    /**
     * Announced without cutting off what the screen reader is saying.
     */
    public static void announceNoInterruptForAccessibilityCompat(@NonNull View view, @StringRes int resId) {
        announceForAccessibilityCompat(view, view.getContext().getString(resId), false);
    }

    public static void announceForAccessibilityCompat(@NonNull View view, @Nullable CharSequence text) {
        announceForAccessibilityCompat(view, text, false);
    }

    /**
     * With interrupt, what the screen reader is saying is cut off first.
     */
    public static void announceForAccessibilityCompat(@NonNull View view, @Nullable CharSequence text, boolean interrupt) {
        // Null or empty text is never announced, and in that case nothing is interrupted either.
        if (text == null || text.length() == 0) {
            return;
        }
        if (interrupt) {
            AccessibilityManager am = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (am != null) {
                // Runs before the announcement so the new text is not queued behind speech already
                // under way.
                am.interrupt();
            }
        }
        view.announceForAccessibility(text);
    }

    public static void sendAccessibilityFocusEvent(@NonNull View view) {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
