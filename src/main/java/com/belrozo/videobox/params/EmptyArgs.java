/*
 * Argument type constructible with no value or with an optional text.
 */
package com.belrozo.videobox.params;

import androidx.annotation.Nullable;

public class EmptyArgs {
    public EmptyArgs() {
    }

    public EmptyArgs(@Nullable String text) {
    }
}
