/*
 * A row with itemType 1 that adds only a subType to the base fields.
 */
package com.belrozo.videobox.listitem;

import androidx.annotation.Nullable;

import com.belrozo.videobox.SelectableData;

public class NumberItem extends BaseListItem {

    public NumberItem(@Nullable String title, @Nullable SelectableData data, @Nullable String subtitle, int subType) {
        super(title, data, subtitle);
        itemType = 1;
        this.subType = subType;
    }

}
