/*
 * A routed fragment for one chat thread, titled with the thread string filled from the fragment's
 * "threadId" argument.
 */
package com.belrozo.videobox.view.mm;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belrozo.videobox.fragment.RoutedFragment;

import us.zoom.videomeetings.R;

/**
 * The comments of a thread in a chat.
 */
public class MMCommentsFragment extends RoutedFragment {

    @NonNull
    @Override
    protected String getTitle(@NonNull Bundle args) {
        // A missing "threadId" argument passes null into the format.
        return getString(R.string.zm_tablet_thread, args.getString("threadId"));
    }
}
