/*
 * A row with itemType 7 that carries a level and a subType. Like DefaultItem, it overrides the
 * expanded accessors to use its own field, so the base class's flag stays false.
 */
package com.belrozo.videobox.listitem;

import androidx.annotation.Nullable;

import com.belrozo.videobox.SelectableData;

public class ToggleItem extends BaseListItem {

    boolean expanded = false;
    private int level = 0;

    public ToggleItem(@Nullable String title, @Nullable SelectableData data,
                      @Nullable String subtitle, int level, int subType) {
        super(title, data, subtitle);
        itemType = 7;
        this.level = level;
        this.subType = subType;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    public int getLevel() {
        return level;
    }

}
