/*
 * Parameter holder whose constructor takes five values but keeps only the ListEntry list, in
 * items.
 */
package com.belrozo.videobox.params;

import java.util.List;

public class MessageListParams {
    private List<com.belrozo.videobox.entries.ListEntry> items;

    public MessageListParams(boolean flag, String id, String otherId, String text, List<com.belrozo.videobox.entries.ListEntry> items) {
        this.items = items;
    }
}
