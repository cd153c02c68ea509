/*
 * A row with itemType 22 that carries a key, an active flag, a subType, an order and a lock flag.
 * After construction only the lock flag can change, through setLocked.
 */
package com.belrozo.videobox.listitem;

import androidx.annotation.Nullable;

import com.belrozo.videobox.SelectableData;

public class DetailItem extends BaseListItem {
    @Nullable
    private String key = null;
    boolean active = false;
    /**
     * The -1 default is always replaced by the constructor argument.
     */
    private int order = -1;
    private boolean locked = false;

    public DetailItem(@Nullable String title, @Nullable String key, @Nullable SelectableData data,
                      @Nullable String subtitle, boolean active, int subType, int order, boolean locked) {
        super(title, data, subtitle);
        itemType = 22;
        this.key = key;
        this.active = active;
        this.subType = subType;
        this.order = order;
        this.locked = locked;
    }

    public void setLocked(boolean state) {
        this.locked = state;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    public int getOrder() {
        return order;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isActive() {
        return active;
    }

}
