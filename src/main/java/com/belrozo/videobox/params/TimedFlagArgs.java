/*
 * Argument type taking a text, a time value and a flag.
 */
package com.belrozo.videobox.params;

public class TimedFlagArgs {
    public TimedFlagArgs(String text, long time, boolean flag) {
    }
}
