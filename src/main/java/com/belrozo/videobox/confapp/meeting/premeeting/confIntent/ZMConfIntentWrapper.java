package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

/**
 * Wraps the intent that starts or joins a meeting.
 */
public class ZMConfIntentWrapper {
}
