package com.belrozo.videobox.params;

import java.util.List;

public class MessageListParams {
    private List<com.belrozo.videobox.entries.ListEntry> items;

    public MessageListParams(boolean z, String str, String str2, String str3, List<com.belrozo.videobox.entries.ListEntry> list) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show here.
        this.items = list;
    }
}
