/*
 * A row with itemType 3 that has the same shape as LabelItem: an optional label, a subType and an
 * index, fixed at construction.
 */
package com.belrozo.videobox.listitem;

import androidx.annotation.Nullable;

import com.belrozo.videobox.SelectableData;

public class TextItem extends BaseListItem {

    @Nullable
    private String label;
    private int index = 0;

    public TextItem(@Nullable String title, @Nullable SelectableData data,
                    @Nullable String subtitle, @Nullable String label, int subType, int index) {
        super(title, data, subtitle);
        this.label = label;
        itemType = 3;
        this.subType = subType;
        this.index = index;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }
}
