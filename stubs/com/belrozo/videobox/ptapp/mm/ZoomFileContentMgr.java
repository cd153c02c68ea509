package com.belrozo.videobox.ptapp.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chat engine's file content manager: the files it holds and the external
 * storage sign-in link, in plain fields that the launcher and the tests set.
 */
public class ZoomFileContentMgr {

    @NonNull
    public final List<ZoomFile> files = new ArrayList<>();
    /** The link to sign in to the external storage, while that sign-in is needed. */
    @Nullable
    public String storageAuthUrl;

    @Nullable
    public ZoomFile getFileWithWebFileID(@Nullable String webFileId) {
        for (ZoomFile file : files) {
            if (file.webFileId.equals(webFileId)) {
                return file;
            }
        }
        return null;
    }

    /**
     * Releases a file object got from getFileWithWebFileID; the stand-in holds nothing native.
     */
    public void destroyFileObject(@NonNull ZoomFile file) {
    }

    public boolean deleteFile(@NonNull String webFileId) {
        return files.remove(getFileWithWebFileID(webFileId));
    }

    public boolean unshareFile(@NonNull String sessionId, @NonNull String webFileId) {
        ZoomFile file = getFileWithWebFileID(webFileId);
        return file != null && file.sessionIds.remove(sessionId);
    }

    public boolean shareFile(@NonNull String webFileId, @NonNull List<String> sessionIds) {
        ZoomFile file = getFileWithWebFileID(webFileId);
        return file != null && file.sessionIds.addAll(sessionIds);
    }
}
