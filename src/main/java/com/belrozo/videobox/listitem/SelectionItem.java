/*
 * A row with itemType 20 that carries a detail string, a position, a count and the selected count
 * from its data. All of these are fixed at construction.
 */
package com.belrozo.videobox.listitem;

import androidx.annotation.Nullable;

import com.belrozo.videobox.SelectableData;

public class SelectionItem extends BaseListItem {
    private int position = -1;
    @Nullable
    private String detail;
    private int count;
    private int selectedCount;

    public SelectionItem(@Nullable String title, @Nullable SelectableData data,
                         @Nullable String subtitle, @Nullable String detail, int position, int count) {
        super(title, data, subtitle);
        itemType = 20;
        this.position = position;
        this.detail = detail;
        this.count = count;
        // The selected count is read once here; later changes to data are not reflected, and null
        // data leaves it at 0.
        if (data != null) {
            selectedCount = data.getSelectedCount();
        }
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    @Nullable
    public String getDetail() {
        return detail;
    }

    public int getPosition() {
        return position;
    }

    public int getCount() {
        return count;
    }

}
