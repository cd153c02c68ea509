package com.belrozo.videobox.helper.storage;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomFileContentMgr;
import com.belrozo.videobox.util.UrlOpener;

/**
 * Opens the links of files and file storages, and tells whether a file can be passed on.
 */
public class FileStorageOpener {

    /**
     * Opens the link in the app that handles it; nothing without a context or a link.
     */
    public static void open(@Nullable Context context, @Nullable String url) {
        if (context != null && url != null && !url.isEmpty()) {
            UrlOpener.open(context, null, url);
        }
    }

    /**
     * True when the chat engine still holds the file.
     */
    public static boolean canOpen(@Nullable Activity activity, @Nullable String webId) {
        ZoomFileContentMgr mgr = PTApp.getInstance().getZoomFileContentMgr();
        return activity != null && mgr != null && mgr.getFileWithWebFileID(webId) != null;
    }
}
