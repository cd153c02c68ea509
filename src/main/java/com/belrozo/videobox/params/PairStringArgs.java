package com.belrozo.videobox.params;

public class PairStringArgs {
    public PairStringArgs(String str, String str2) {
    }
}
