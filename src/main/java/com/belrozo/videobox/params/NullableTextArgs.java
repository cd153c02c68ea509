/*
 * Argument type built from a text that may be null.
 */
package com.belrozo.videobox.params;

import androidx.annotation.Nullable;

public class NullableTextArgs {
    public NullableTextArgs(@Nullable String text) {
    }
}
