package com.belrozo.videobox.confapp.bo;

/**
 * Stand-in for a breakout-room session of the native meeting engine.
 */
public class BOObject {
}
