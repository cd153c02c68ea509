/*
 * A row with itemType 24 that carries a list of strings. The list passed in is stored and returned
 * as the same instance, so outside changes to it are visible.
 */
package com.belrozo.videobox.listitem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.SelectableData;

public class StringListItem extends BaseListItem {
    @NonNull List<String> items = new ArrayList<>();

    public StringListItem(@Nullable String title, @Nullable SelectableData data, @Nullable String subtitle, @NonNull List<String> items) {
        super(title, data, subtitle);
        itemType = 24;
        this.items = items;
    }

    @NonNull
    public List<String> getItems() {
        return items;
    }

}
