package com.belrozo.videobox.listitem;

import androidx.annotation.Nullable;

import us.zoom.androidlib.widget.recyclerview.ZMMultiItemEntity;

/**
 * This class does not extend BaseListItem, so equality is by identity, and itemType is always 0.
 */
public class EntityItem implements ZMMultiItemEntity {

    private int itemType = 0;
    @Nullable
    private String title;
    @Nullable
    private String subtitle;
    private boolean enabled;
    private boolean checked;

    /**
     * Note the order: text1 becomes the subtitle and text2 the title. The item starts disabled.
     */
    public EntityItem(@Nullable String text1, @Nullable String text2) {
        subtitle = text1;
        title = text2;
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
