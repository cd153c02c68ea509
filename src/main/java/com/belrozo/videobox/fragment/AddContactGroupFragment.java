/*
 * Screen for adding a contact group, whose title is a fixed string that does not depend on the
 * arguments passed in.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.videomeetings.R;

/**
 * Adds a group of contacts.
 */
public class AddContactGroupFragment extends RoutedFragment {

    @NonNull
    @Override
    protected String getTitle(@NonNull Bundle args) {
        return getString(R.string.zm_tablet_add_contact_group);
    }
}
