package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.view.mm.MMContentMessageItem;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmStringUtils;

/**
 * Opens a chat at one of its messages (the anchor): on a phone in its own screen, on a tablet as a
 * dialog or in a host's right pane.
 */
public class ChatAnchorOpener extends RoutedFragment {

    private static final String ARG_ANCHOR = "anchorMsg";

    public static void show(@NonNull ZMActivity activity, @NonNull MMContentMessageItem.MMContentMessageAnchorInfo anchorInfo) {
        Bundle args = buildArgs(anchorInfo);
        if (args != null) {
            SimpleActivity.show(activity, ChatAnchorOpener.class.getName(), args, 0);
        }
    }

    /**
     * The arguments that open the anchor's chat, or null when the anchor names no session.
     */
    @Nullable
    public static Bundle buildArgs(@NonNull MMContentMessageItem.MMContentMessageAnchorInfo anchorInfo) {
        if (ZmStringUtils.isEmptyOrNull(anchorInfo.getSessionId())) {
            return null;
        }
        Bundle args = new Bundle();
        args.putSerializable(ARG_ANCHOR, anchorInfo);
        return args;
    }

    /**
     * The chat's name: of the anchor's session, or of the group or contact that a route names.
     */
    @NonNull
    @Override
    protected String getTitle(@NonNull Bundle args) {
        MMContentMessageItem.MMContentMessageAnchorInfo anchorInfo = (MMContentMessageItem.MMContentMessageAnchorInfo) args.getSerializable(ARG_ANCHOR);
        return chatName(anchorInfo != null ? anchorInfo.getSessionId() : args.getString(args.getBoolean("isGroup") ? "groupId" : "buddyId"));
    }
}
