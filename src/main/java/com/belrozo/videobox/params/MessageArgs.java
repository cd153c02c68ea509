/*
 * Argument type pairing an id with a MMMessageItem; it declares no fields.
 */
package com.belrozo.videobox.params;

import com.belrozo.videobox.view.mm.MMMessageItem;

public class MessageArgs {
    public MessageArgs(String id, MMMessageItem messageItem) {
    }
}
