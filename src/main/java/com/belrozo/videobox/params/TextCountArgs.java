package com.belrozo.videobox.params;

import androidx.annotation.NonNull;

public class TextCountArgs {
    public TextCountArgs(String str, String str2, int i) {
    }

    public TextCountArgs(@NonNull String str, int i) {
    }
}
