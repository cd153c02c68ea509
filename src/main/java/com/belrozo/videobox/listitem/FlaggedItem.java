/*
 * A plain holder for a name, an int flag bitmask and an ItemExtra, with a mutable visibility flag
 * that starts true. The pinned state is read from one bit of flags and is not stored separately.
 */
package com.belrozo.videobox.listitem;

import com.belrozo.videobox.ItemExtra;

public class FlaggedItem {
    private String name;
    private int flags;
    private ItemExtra extra;
    private boolean visible = true;

    public String getName() {
        return name;
    }

    public int getFlags() {
        return flags;
    }

    public ItemExtra getExtra() {
        return extra;
    }

    public boolean isPinned() {
        // Tests bit 8 (0x100 is 256); for example, flags 0x101 gives true and 0x0FF gives false.
        return (flags & 0x100) == 256;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public FlaggedItem(String name, int flags, ItemExtra extra) {
        this.name = name;
        this.flags = flags;
        this.extra = extra;
    }
}
