package com.belrozo.videobox.view.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.widget.ZMSimpleMenuItem;

/**
 * The chat content file lists: the actions their file menus offer.
 */
public class MMContentFilesListView {

    /**
     * One action of a file's menu (1 delete, 5 share), for one file.
     */
    public static class FileActionItem extends ZMSimpleMenuItem {
        @Nullable
        public String fileWebId;

        public FileActionItem(@NonNull String label, int action) {
            super(label, action, false, null);
        }
    }
}
