/*
 * A row with itemType 25 and no state of its own.
 */
package com.belrozo.videobox.listitem;

import androidx.annotation.Nullable;

import com.belrozo.videobox.SelectableData;

public class SimpleItem extends BaseListItem {

    public SimpleItem(@Nullable String title, @Nullable SelectableData data, @Nullable String subtitle) {
        super(title, data, subtitle);
        itemType = 25;
    }

}
