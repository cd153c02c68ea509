package com.belrozo.videobox.params;

public class IndexFlagArgs {
    public IndexFlagArgs(int i, boolean z) {
    }
}
