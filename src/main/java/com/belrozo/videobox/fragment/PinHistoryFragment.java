/*
 * Titles the routed screen with the zm_tablet_pin_history format, filled with the chat name that
 * chatName finds for the "session" argument.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.videomeetings.R;

/**
 * The pinned messages of a chat session.
 */
public class PinHistoryFragment extends RoutedFragment {

    @NonNull
    @Override
    protected String getTitle(@NonNull Bundle args) {
        return getString(R.string.zm_tablet_pin_history, chatName(args.getString("session")));
    }
}
