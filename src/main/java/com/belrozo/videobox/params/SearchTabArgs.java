/*
 * Argument type pairing a nullable session id with an IMSearchTabFragment tab type.
 */
package com.belrozo.videobox.params;

import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.IMSearchTabFragment;

public class SearchTabArgs {
    public SearchTabArgs(@Nullable String sessionId, IMSearchTabFragment.TABTYPE tabType) {
    }
}
