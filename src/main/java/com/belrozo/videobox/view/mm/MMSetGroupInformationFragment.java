/*
 * Builds the title of the group information screen from the chat named by the groupJid argument.
 */
package com.belrozo.videobox.view.mm;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belrozo.videobox.fragment.RoutedFragment;

import us.zoom.videomeetings.R;

/**
 * Edits the information of a group.
 */
public class MMSetGroupInformationFragment extends RoutedFragment {

    @NonNull
    @Override
    protected String getTitle(@NonNull Bundle args) {
        // getString gives null when the bundle has no groupJid, so the title then rests on what
        // chatName makes of null.
        return getString(R.string.zm_tablet_group_info, chatName(args.getString("groupJid")));
    }
}
