package com.belrozo.videobox.params;

public class FlagTextArgs {
    public FlagTextArgs(boolean z, String str) {
    }
}
