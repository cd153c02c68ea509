/*
 * A standalone list entity that does not extend BaseListItem: a title and subtitle with enabled
 * and checked flags and a fixed view type. It does not override equals, so two instances match
 * only when they are the same object.
 */
package com.belrozo.videobox.listitem;

import androidx.annotation.Nullable;

import us.zoom.androidlib.widget.recyclerview.ZMMultiItemEntity;

public class EntityItem implements ZMMultiItemEntity {

    /**
     * Never reassigned, so getItemType always returns 0.
     */
    private int itemType = 0;
    @Nullable
    private String title;
    @Nullable
    private String subtitle;
    private boolean enabled;
    /**
     * Defaults to false, so a new item starts both disabled and unchecked.
     */
    private boolean checked;

    /**
     * The subtitle comes first. The item starts disabled.
     */
    public EntityItem(@Nullable String subtitle, @Nullable String title) {
        this.subtitle = subtitle;
        this.title = title;
        enabled = false;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
