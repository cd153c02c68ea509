/*
 * Abstract base for rows of a multi-item list: it holds a title, a subtitle, a SelectableData
 * payload and checked/expanded flags. Subclass constructors assign itemType, and often subType, to
 * choose the row's view type; the base leaves itemType at -1. Equality and hash use only the
 * concrete class, itemType and data, so title, subtitle, subType and the flags never affect
 * equals.
 */
package com.belrozo.videobox.listitem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import com.belrozo.videobox.SelectableData;
import us.zoom.androidlib.widget.recyclerview.ZMMultiItemEntity;

public abstract class BaseListItem implements ZMMultiItemEntity {

    @Nullable
    private String title;
    @Nullable
    private SelectableData data;
    @Nullable
    private String subtitle;
    private boolean checked = false;
    private boolean expanded = false;

    /**
     * Stays -1 until a subclass constructor assigns it.
     */
    protected int itemType = -1;
    protected int subType = 0;

    public BaseListItem(@Nullable String title, @Nullable SelectableData data, @Nullable String subtitle) {
        this.title = title;
        this.data = data;
        this.subtitle = subtitle;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getSubType() {
        return subType;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check means two items of different subclasses are never equal, even when
        // their data matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BaseListItem that = (BaseListItem) o;
        if (itemType != that.itemType) {
            return false;
        }
        // Two items whose data are both null compare equal here.
        return Objects.equals(data, that.data);
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int hashCode() {
        // Matches equals by combining the data hash with itemType; for example, null data with
        // itemType 25 gives 31 * 0 + 25 = 25.
        int result = (data != null ? data.hashCode() : 0);
        result = 31 * result + itemType;
        return result;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Nullable
    public SelectableData getData() {
        return data;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

}
