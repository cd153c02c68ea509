package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.videomeetings.R;

/**
 * Searches a chat session, on the tab that its opener picks.
 */
public class IMSearchTabFragment extends RoutedFragment {

    public enum TABTYPE {
        MESSAGES,
        FILES
    }

    @NonNull
    @Override
    protected String getTitle(@NonNull Bundle args) {
        Object tab = args.getSerializable("tab_type");
        return getString(R.string.zm_tablet_search, chatName(args.getString("session_id")), tab == null ? TABTYPE.MESSAGES : tab);
    }
}
