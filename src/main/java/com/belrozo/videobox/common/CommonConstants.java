package com.belrozo.videobox.common;

/**
 * Constants shared by the app's screens.
 */
public class CommonConstants {

    /** The usual delay (ms) before the screens look at a change again. */
    public static final long DEFAULT_DELAY = 1000;
}
