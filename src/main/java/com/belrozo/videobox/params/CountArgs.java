package com.belrozo.videobox.params;

public class CountArgs {
    public CountArgs(String str, int i) {
    }

    public CountArgs(String str, String str2, int i) {
    }
}
