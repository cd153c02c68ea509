/*
 * Gives the routed screen a fixed title from a string resource, whatever its arguments hold;
 * everything else comes from RoutedFragment.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.videomeetings.R;

/**
 * Searches for people to add as contacts.
 */
public class MMAddBuddySearchFragment extends RoutedFragment {

    @NonNull
    @Override
    protected String getTitle(@NonNull Bundle args) {
        return getString(R.string.zm_tablet_add_buddy_search);
    }
}
