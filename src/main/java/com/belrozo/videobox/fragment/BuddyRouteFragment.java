package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.androidlib.utils.ZmStringUtils;

/**
 * A buddy screen under the title that its opener gives.
 */
public class BuddyRouteFragment extends RoutedFragment {

    @NonNull
    @Override
    protected String getTitle(@NonNull Bundle args) {
        return ZmStringUtils.safeString(args.getString("EXTRA_TITLE"));
    }
}
