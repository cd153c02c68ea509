package us.zoom.androidlib.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's fragments.
 */
public class ZMFragment extends Fragment {

    /**
     * Type 1 is the manager that holds the fragment, type 2 the manager of its own children; null
     * while the fragment is not attached.
     */
    @Nullable
    public FragmentManager getFragmentManagerByType(int type) {
        return getFragmentManagerByType(this, type);
    }

    @Nullable
    static FragmentManager getFragmentManagerByType(@NonNull Fragment fragment, int type) {
        if (fragment.getHost() == null) {
            return null;
        }
        return type == 2 ? fragment.getChildFragmentManager() : fragment.getParentFragmentManager();
    }

    /**
     * Hands a result to the child fragment of the named class, as the result of its request.
     */
    @SuppressWarnings("deprecation")
    public void handleActionWithResult(@Nullable String className, @NonNull Bundle result, int requestCode) {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getClass().getName().equals(className)) {
                fragment.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtras(result));
            }
        }
    }
}
