/*
 * A row with itemType 6 that carries an optional url string, a subType and a position, all set in
 * the constructor.
 */
package com.belrozo.videobox.listitem;

import androidx.annotation.Nullable;

import com.belrozo.videobox.SelectableData;

public class TitledItem extends BaseListItem {
    @Nullable
    private String url;
    private int position = 0;

    public TitledItem(@Nullable String title, @Nullable SelectableData data, @Nullable String subtitle,
                      @Nullable String url, int subType, int position) {
        super(title, data, subtitle);
        this.url = url;
        itemType = 6;
        this.subType = subType;
        this.position = position;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public int getPosition() {
        return position;
    }

}
