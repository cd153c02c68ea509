package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.mm.MMContentMessageItem;

import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

/**
 * A chat opened at one of its messages: the anchor, or the group or contact that a route names.
 */
public class ChatAnchorOpener extends RoutedFragment {

    /**
     * The arguments that open the anchor's chat; null when the anchor names no session.
     */
    @Nullable
    public static Bundle buildArgs(@NonNull MMContentMessageItem.MMContentMessageAnchorInfo anchorInfo) {
        if (ZmStringUtils.isEmptyOrNull(anchorInfo.getSessionId())) {
            return null;
        }
        Bundle args = new Bundle();
        args.putSerializable("anchorMsg", anchorInfo);
        return args;
    }

    @NonNull
    @Override
    protected String getTitle(@NonNull Bundle args) {
        MMContentMessageItem.MMContentMessageAnchorInfo anchor = (MMContentMessageItem.MMContentMessageAnchorInfo) args.getSerializable("anchorMsg");
        String session = anchor != null ? anchor.getSessionId() : args.getString(args.getBoolean("isGroup") ? "groupId" : "buddyId");
        return getString(R.string.zm_tablet_session, session);
    }
}
