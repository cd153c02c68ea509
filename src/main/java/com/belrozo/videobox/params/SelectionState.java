/*
 * Mutable selection status and selected count, with the count exposed to SelectableData callers.
 */
package com.belrozo.videobox.params;

import androidx.annotation.NonNull;

import com.belrozo.videobox.SelectableData;

public class SelectionState implements SelectableData {
    /**
     * Both fields start at 0 and change only through the setters.
     */
    private int mSelectStatus;
    private int mSelectedCount;

    public int getSelectStatus() {
        return this.mSelectStatus;
    }

    @Override
    public int getSelectedCount() {
        return this.mSelectedCount;
    }

    @Override // java.lang.Object
    @NonNull
    public String toString() {
        // Appends both fields after Object.toString on a new line; for example, status 1 and count
        // 3 give "...;\r\nmSelectStatus=1, mSelectedCount=3".
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(";\r\n");
        sb.append("mSelectStatus=");
        sb.append(this.mSelectStatus);
        sb.append(", mSelectedCount=");
        sb.append(this.mSelectedCount);
        return sb.toString();
    }

    public void setSelectStatus(int selectStatus) {
        this.mSelectStatus = selectStatus;
    }

    public void setSelectedCount(int selectedCount) {
        this.mSelectedCount = selectedCount;
    }
}
