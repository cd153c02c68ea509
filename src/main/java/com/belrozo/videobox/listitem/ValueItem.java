/*
 * A row with itemType 8 that adds only a subType to the base fields.
 */
package com.belrozo.videobox.listitem;

import androidx.annotation.Nullable;

import com.belrozo.videobox.SelectableData;

public class ValueItem extends BaseListItem {

    public ValueItem(@Nullable String title, @Nullable SelectableData data, @Nullable String subtitle, int subType) {
        super(title, data, subtitle);
        itemType = 8;
        this.subType = subType;
    }

    public void setHighlighted(boolean highlighted) {
    }

}
