package com.belrozo.videobox.util.storage;

import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * The texts for the files screens: the name of a file storage, and the message of an error.
 */
public class ErrorMessageResolver {

    public static final int ERROR_DELETE_FILE = 1;
    public static final int ERROR_UNSHARE_FILE = 2;

    /**
     * The name of an external storage (any source but the chat's own, 0), or null.
     */
    @Nullable
    public static Integer resolve(int storageType) {
        return storageType == 0 ? null : R.string.zm_lbl_external_file_storage;
    }

    @Nullable
    public static Integer resolveError(int error) {
        switch (error) {
            case ERROR_DELETE_FILE:
                return R.string.zm_msg_delete_file_failed;
            case ERROR_UNSHARE_FILE:
                return R.string.zm_msg_unshare_file_failed;
            default:
                return null;
        }
    }
}
