/*
 * A row with itemType 21 and no state of its own; subType stays 0.
 */
package com.belrozo.videobox.listitem;

import androidx.annotation.Nullable;

import com.belrozo.videobox.SelectableData;

public class BlankItem extends BaseListItem {

    public BlankItem(@Nullable String title, @Nullable SelectableData data, @Nullable String subtitle) {
        super(title, data, subtitle);
        itemType = 21;
    }

}
