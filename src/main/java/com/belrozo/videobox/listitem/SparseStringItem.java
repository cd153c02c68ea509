/*
 * A row with itemType 23 that carries an int-to-String label map and an index.
 */
package com.belrozo.videobox.listitem;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SelectableData;

public class SparseStringItem extends BaseListItem {
    /**
     * The empty initial array is replaced by the constructor argument; that same instance is
     * stored and returned, so changes the caller makes to it show through getLabels.
     */
    @NonNull private SparseArray<String> labels = new SparseArray<>();
    int index = -1;

    public SparseStringItem(@Nullable String title, @Nullable SelectableData data,
                            @Nullable String subtitle, @NonNull SparseArray<String> labels, int index) {
        super(title, data, subtitle);
        itemType = 23;
        this.labels = labels;
        this.index = index;
    }

    @NonNull
    public SparseArray<String> getLabels() {
        return labels;
    }

    public int getIndex() {
        return index;
    }
}
