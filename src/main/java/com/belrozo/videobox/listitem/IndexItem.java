/*
 * A row with itemType 4 that keeps a subType and an index; the count argument is not stored.
 */
package com.belrozo.videobox.listitem;

import androidx.annotation.Nullable;

import com.belrozo.videobox.SelectableData;

public class IndexItem extends BaseListItem {
    private int index = 0;

    public IndexItem(@Nullable String title, @Nullable SelectableData data,
                     @Nullable String subtitle, int subType, int index, int count) {
        super(title, data, subtitle);
        itemType = 4;
        this.subType = subType;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
