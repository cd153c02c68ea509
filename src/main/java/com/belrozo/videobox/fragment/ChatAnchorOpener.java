package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.BuddyNameUtil;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.mm.MMContentMessageItem;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmStringUtils;

/**
 * Opens a chat at one of its messages (the anchor): on a phone in its own screen.
 */
public class ChatAnchorOpener extends ZMDialogFragment {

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

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        Bundle args = getArguments();
        MMContentMessageItem.MMContentMessageAnchorInfo anchorInfo = args == null ? null
                : (MMContentMessageItem.MMContentMessageAnchorInfo) args.getSerializable(ARG_ANCHOR);
        ZoomMessenger messenger = PTApp.getInstance().getZoomMessenger();
        if (anchorInfo != null && messenger != null) {
            String sessionId = anchorInfo.getSessionId();
            ZoomGroup group = messenger.getGroupById(sessionId);
            ZoomBuddy buddy = messenger.getBuddyWithJID(sessionId);
            title.setText(group != null ? group.getGroupName()
                    : buddy != null ? BuddyNameUtil.getBuddyDisplayName(buddy, null) : sessionId);
        }
        return title;
    }
}
