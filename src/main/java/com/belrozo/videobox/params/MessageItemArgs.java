/*
 * Argument type built from one non-null MMMessageItem; it declares no fields.
 */
package com.belrozo.videobox.params;

import androidx.annotation.NonNull;

import com.belrozo.videobox.view.mm.MMMessageItem;

public class MessageItemArgs {
    public MessageItemArgs(@NonNull MMMessageItem messageItem) {
    }
}
