package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.videomeetings.R;

/**
 * Searches a chat session, on the tab that its opener picks.
 */
public class IMSearchTabFragment extends RoutedFragment {

    public enum TABTYPE {
        MESSAGES,
        FILES
    }

    /**
     * Opens the search of the session in its own screen. The search type is the caller's; the
     * search opens on its first tab.
     */
    public static void openSearchTab(@NonNull Fragment fragment, int searchType, @NonNull String sessionId) {
        Bundle args = new Bundle();
        args.putString("session_id", sessionId);
        args.putInt("search_type", searchType);
        SimpleActivity.show(fragment, IMSearchTabFragment.class.getName(), args, 0, true, 1);
    }

    @NonNull
    @Override
    protected String getTitle(@NonNull Bundle args) {
        Object tab = args.getSerializable("tab_type");
        return getString(R.string.zm_tablet_search, chatName(args.getString("session_id")), tab == null ? TABTYPE.MESSAGES : tab);
    }
}
