/*
 * A row with itemType 26 that can wrap a PollingSession, through which it reports the answered
 * count.
 */
package com.belrozo.videobox.listitem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.PollingSession;
import com.belrozo.videobox.SelectableData;

public class PollingItem extends BaseListItem {
    private PollingSession poll;

    public PollingItem(@Nullable String title, @Nullable SelectableData data) {
        this(title, data, null);
    }

    /**
     * Chains with a null title and null data, so any two items built from a poll compare equal
     * under the base equals, whatever their polls.
     */
    public PollingItem(@NonNull PollingSession poll) {
        this(null, null);
        this.poll = poll;
    }

    /**
     * Returns 0 when no poll was given.
     */
    public int getAnsweredCount() {
        if (this.poll == null) return 0;
        return this.poll.getAnsweredCount();
    }

    public PollingItem(@Nullable String title, @Nullable SelectableData data, @Nullable String subtitle) {
        super(title, data, subtitle);
        itemType = 26;
    }

}
