package com.belrozo.videobox.fragment.dialogs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.model.ZmFolder;
import com.belrozo.videobox.view.mm.MMSessionFilesFragment;

/**
 * A chat's files, or one storage folder, as a dialog on a tablet.
 */
public class TabletFolderLauncher extends MMSessionFilesFragment {

    /**
     * The request code is the caller's; this dialog gives no result.
     */
    public static void show(@NonNull FragmentManager fm, @NonNull String sessionId, int fileMode, @Nullable ZmFolder folder, int requestCode) {
        Bundle args = new Bundle();
        args.putString("sessionId", sessionId);
        args.putInt("fileMode", fileMode);
        if (folder != null) {
            args.putSerializable("fileStorageInfo", folder);
        }
        TabletFolderLauncher dialog = new TabletFolderLauncher();
        dialog.setArguments(args);
        dialog.show(fm, TabletFolderLauncher.class.getName());
    }
}
