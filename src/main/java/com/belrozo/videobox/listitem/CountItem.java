/*
 * A row with itemType 5 that keeps a subType and a row count; of the size arguments, only rows is
 * stored.
 */
package com.belrozo.videobox.listitem;

import androidx.annotation.Nullable;

import com.belrozo.videobox.SelectableData;

public class CountItem extends BaseListItem {
    /**
     * Holds the rows argument unchanged; getRows returns it.
     */
    private int rows = 0;

    public CountItem(@Nullable String title, @Nullable SelectableData data,
                     @Nullable String subtitle, int subType, int rows, int columns) {
        super(title, data, subtitle);
        itemType = 5;
        this.subType = subType;
        this.rows = rows;
    }

    public int getRows() {
        return rows;
    }
}
