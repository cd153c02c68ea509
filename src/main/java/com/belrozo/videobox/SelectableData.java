package com.belrozo.videobox;

/**
 * The data behind a selectable list row; equals and hashCode decide the row's identity.
 */
public interface SelectableData {

    int getSelectedCount();
}
