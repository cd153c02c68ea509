package com.belrozo.videobox.view.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomFileContentMgr;

import java.util.ArrayList;

/**
 * Shares a chat file into other chats.
 */
public class FileForwarder {

    /**
     * Shares the file into the sessions through the chat engine. The manager, message, fragment and
     * request code are what the caller hands in for a confirmation step; the share needs none.
     */
    public static void forward(@Nullable FragmentManager fm, @NonNull ArrayList<String> sessionIds, @Nullable String fileWebId,
                               @NonNull String fromSessionId, @Nullable String message, @NonNull Fragment fragment, int requestCode) {
        ZoomFileContentMgr mgr = PTApp.getInstance().getZoomFileContentMgr();
        if (mgr != null && fileWebId != null) {
            mgr.shareFile(fileWebId, sessionIds);
        }
    }
}
