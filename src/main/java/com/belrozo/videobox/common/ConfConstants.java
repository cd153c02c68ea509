package com.belrozo.videobox.common;

/**
 * Constants of the conference screens.
 */
public class ConfConstants {

    /** How long a screen reader is given to settle before an announcement, in ms. */
    public static final long ACCESSIBILITY_DELAY = 1000L;
}
