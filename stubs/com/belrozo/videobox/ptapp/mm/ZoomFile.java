package com.belrozo.videobox.ptapp.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the chat engine's file object: a file shared into chat sessions, or a folder of an
 * external storage, in plain fields.
 */
public class ZoomFile {

    @NonNull
    public final String webFileId;
    @NonNull
    public String fileName;
    @Nullable
    public String ownerJid;
    /** 1 document, 2 image, 3 whiteboard, 7 integration link. */
    public int fileType = 1;
    public long timeStamp;
    /** 0 for the chat's own storage, otherwise the external storage it lives in. */
    public int fileStorageSource;
    @Nullable
    public String locationLink;
    @Nullable
    public String fileIntegrationUrl;
    /** The storage folder that holds it, or null at the top. */
    @Nullable
    public String folderId;
    public boolean folder;
    public boolean pending;
    @Nullable
    public String reqId;
    /** The sessions it is shared into. */
    @NonNull
    public final Set<String> sessionIds = new LinkedHashSet<>();

    public ZoomFile(@NonNull String webFileId, @NonNull String fileName) {
        this.webFileId = webFileId;
        this.fileName = fileName;
    }
}
