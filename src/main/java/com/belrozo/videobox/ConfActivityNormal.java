package com.belrozo.videobox;

/**
 * The conference screen started for a normal meeting.
 */
public class ConfActivityNormal extends ConfActivity {
}
