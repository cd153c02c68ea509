package com.belrozo.videobox.params;

public class TimedFlagArgs {
    public TimedFlagArgs(String str, long j, boolean z) {
    }
}
