/*
 * A routed fragment for a contact group, titled with the group string filled from chatName of the
 * "group_id" argument.
 */
package com.belrozo.videobox.view.mm;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belrozo.videobox.fragment.RoutedFragment;

import us.zoom.videomeetings.R;

/**
 * A group of contacts.
 */
public class MMGroupFragment extends RoutedFragment {

    /**
     * A constant that repeats the class name, usable as this fragment's tag in a fragment manager.
     */
    public static final String FRAGMENT_TAG = "MMGroupFragment";

    @NonNull
    @Override
    protected String getTitle(@NonNull Bundle args) {
        return getString(R.string.zm_tablet_group, chatName(args.getString("group_id")));
    }
}
