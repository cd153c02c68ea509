/*
 * A row with itemType 2 that carries an optional label, a subType and an index, all fixed at
 * construction.
 */
package com.belrozo.videobox.listitem;

import androidx.annotation.Nullable;

import com.belrozo.videobox.SelectableData;

public class LabelItem extends BaseListItem {

    @Nullable
    private String label;
    private int index = 0;

    public LabelItem(@Nullable String title, @Nullable SelectableData data,
                     @Nullable String subtitle, @Nullable String label, int subType, int index) {
        super(title, data, subtitle);
        this.label = label;
        itemType = 2;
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
