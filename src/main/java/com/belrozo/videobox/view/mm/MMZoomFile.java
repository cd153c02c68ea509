package com.belrozo.videobox.view.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.mm.ZoomFile;

/**
 * A file as the files screens list it, copied from the chat engine's file.
 */
public class MMZoomFile {

    @NonNull
    public final String webID;
    @NonNull
    public final String fileName;
    @Nullable
    public final String ownerJid;
    /** 1 document, 2 image, 3 whiteboard, 7 integration link. */
    public final int fileType;
    /** 0 for the chat's own storage, otherwise the external storage it lives in. */
    public final int fileStorageSource;
    @Nullable
    public final String locationLink;
    @Nullable
    public final String fileIntegrationUrl;
    public final boolean isIntegrationType;
    public final boolean isPending;
    @Nullable
    public final String reqId;

    public MMZoomFile(@NonNull ZoomFile file) {
        webID = file.webFileId;
        fileName = file.fileName;
        ownerJid = file.ownerJid;
        fileType = file.fileType;
        fileStorageSource = file.fileStorageSource;
        locationLink = file.locationLink;
        fileIntegrationUrl = file.fileIntegrationUrl;
        isIntegrationType = file.fileType == 7;
        isPending = file.pending;
        reqId = file.reqId;
    }
}
