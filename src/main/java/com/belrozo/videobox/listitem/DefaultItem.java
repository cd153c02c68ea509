/*
 * A row with itemType 0 and a subType. It keeps its own expanded field and overrides both
 * accessors, so the base class's expanded flag stays false for these items.
 */
package com.belrozo.videobox.listitem;

import androidx.annotation.Nullable;

import com.belrozo.videobox.SelectableData;

public class DefaultItem extends BaseListItem {

    boolean expanded = false;

    public DefaultItem(@Nullable String title, @Nullable SelectableData data, @Nullable String subtitle, int subType) {
        super(title, data, subtitle);
        itemType = 0;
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

}
