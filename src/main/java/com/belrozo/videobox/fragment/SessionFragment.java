/*
 * Titles the routed screen with the zm_tablet_session format, filled with the chat name that
 * chatName finds for the "session" argument.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.videomeetings.R;

/**
 * A chat session.
 */
public class SessionFragment extends RoutedFragment {

    public static final String FRAGMENT_TAG = "SessionFragment";

    @NonNull
    @Override
    protected String getTitle(@NonNull Bundle args) {
        return getString(R.string.zm_tablet_session, chatName(args.getString("session")));
    }
}
