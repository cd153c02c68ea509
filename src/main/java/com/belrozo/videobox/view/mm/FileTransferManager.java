package com.belrozo.videobox.view.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

/**
 * The file uploads of the chat: which requests the user cancelled.
 */
public class FileTransferManager {

    @NonNull
    private static final FileTransferManager instance = new FileTransferManager();

    /** The ids of the upload requests that were cancelled. */
    @NonNull
    public final Set<String> canceledRequests = new HashSet<>();

    @NonNull
    public static FileTransferManager get() {
        return instance;
    }

    public boolean isRequestCanceled(@Nullable String reqId) {
        return canceledRequests.contains(reqId);
    }
}
