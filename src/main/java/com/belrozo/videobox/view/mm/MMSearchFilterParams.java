package com.belrozo.videobox.view.mm;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * The filters of a content list: the file type to keep (0 for all, else as MMZoomFile.fileType),
 * and the text of the filter button.
 */
public class MMSearchFilterParams implements Serializable {

    public final int fileType;
    @NonNull
    public final String filtersCountText;

    public MMSearchFilterParams(int fileType, @NonNull String filtersCountText) {
        this.fileType = fileType;
        this.filtersCountText = filtersCountText;
    }
}
