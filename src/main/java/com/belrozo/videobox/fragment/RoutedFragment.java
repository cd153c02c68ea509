package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.BuddyNameUtil;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

/**
 * A screen that others open by route, in a pane or as a dialog: a title bar whose back and close
 * buttons close it. Its arguments name the class and request code that it reports to, and it hands
 * them to onFragmentResult as it finishes.
 */
public class RoutedFragment extends ZMDialogFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_routed_fragment, container, false);
        ((TextView) view.findViewById(R.id.txtTitle)).setText(getTitle(getArguments() == null ? new Bundle() : getArguments()));
        view.findViewById(R.id.btnBack).setOnClickListener(this);
        view.findViewById(R.id.btnClose).setOnClickListener(this);
        return view;
    }

    /**
     * The title, from the screen's own arguments.
     */
    @NonNull
    protected String getTitle(@NonNull Bundle args) {
        return "";
    }

    /**
     * The name of a chat: its group's, its contact's, or else its id.
     */
    @NonNull
    protected static String chatName(@Nullable String sessionId) {
        ZoomMessenger messenger = PTApp.getInstance().getZoomMessenger();
        if (sessionId == null || messenger == null) {
            return ZmStringUtils.safeString(sessionId);
        }
        ZoomGroup group = messenger.getGroupById(sessionId);
        ZoomBuddy buddy = messenger.getBuddyWithJID(sessionId);
        return group != null ? group.getGroupName()
                : buddy != null ? BuddyNameUtil.getBuddyDisplayName(buddy, null) : sessionId;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack || v.getId() == R.id.btnClose) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void finishFragment(boolean allowStateLoss) {
        onFragmentResult(getArguments() == null ? null : new Bundle(getArguments()));
        super.finishFragment(allowStateLoss);
    }

    /**
     * Receives the screen's result as it finishes; a screen shown for another one passes it on.
     */
    public void onFragmentResult(@Nullable Bundle result) {
    }
}
