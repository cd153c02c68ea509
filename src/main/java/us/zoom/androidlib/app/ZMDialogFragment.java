package us.zoom.androidlib.app;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialogs; one copy of a dialog is shown under its tag.
 */
public class ZMDialogFragment extends DialogFragment {

    /**
     * True when no dialog is shown under the tag, so a new one may be.
     */
    public static boolean shouldShow(@Nullable FragmentManager fm, @NonNull String tag, @Nullable Bundle args) {
        return fm != null && fm.findFragmentByTag(tag) == null;
    }

    /**
     * Dismisses the dialog shown under the tag, if any.
     */
    public static void dismiss(@Nullable FragmentManager fm, @NonNull String tag) {
        if (fm == null) {
            return;
        }
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * Closes this screen: the dialog when it is shown as one, otherwise the activity that hosts it.
     */
    public void finishFragment(boolean animated) {
        if (getShowsDialog()) {
            dismissAllowingStateLoss();
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The fragment manager of the given type: 2 for this fragment's children, otherwise the
     * activity's.
     */
    @Nullable
    public FragmentManager getFragmentManagerByType(int type) {
        if (type == 2) {
            return isAdded() ? getChildFragmentManager() : null;
        }
        FragmentActivity activity = getActivity();
        return activity == null ? null : activity.getSupportFragmentManager();
    }
}
