package com.belrozo.videobox.fragment.tablet;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * A tablet host that shows screens as its own children instead of as dialogs.
 */
public interface TabletHostFragment {

    void showChildFragment(@NonNull Fragment fragment);

    void closeChildFragment(boolean animate);

    void dismissChildFragment();
}
