package com.belrozo.videobox.common;

/**
 * Timings shared by the conference screens.
 */
public class CommonConstants {

    /** A caption stays on screen this long (ms) after the last one arrived. */
    public static final long CC_AUTO_DISMISS_DELAY = 5000;
    /** The usual delay (ms) before the screens look at a change again. */
    public static final long DEFAULT_DELAY = 1000;
}
