/*
 * Argument type taking one or two texts with a count; it declares no fields.
 */
package com.belrozo.videobox.params;

import androidx.annotation.NonNull;

public class TextCountArgs {
    public TextCountArgs(String text, String otherText, int count) {
    }

    public TextCountArgs(@NonNull String text, int count) {
    }
}
