package us.zoom.androidlib.app;

import android.app.Dialog;
import android.os.Parcelable;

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
    public static boolean shouldShow(@Nullable FragmentManager fm, @NonNull String tag, @Nullable Parcelable args) {
        return fm != null && fm.findFragmentByTag(tag) == null;
    }

    /**
     * Type 1 is the manager that holds the fragment, type 2 the manager of its own children.
     */
    @Nullable
    public FragmentManager getFragmentManagerByType(int type) {
        return ZMFragment.getFragmentManagerByType(this, type);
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
     * A dialog with nothing in it, for when there is nothing to show.
     */
    @NonNull
    public Dialog createEmptyDialog() {
        return new Dialog(requireContext());
    }

    /**
     * Closes this dialog the way DialogFragment does, whatever a subclass's dismiss() does; a
     * fragment that fills its activity (a fragment host) closes that activity.
     */
    public void finishFragment(boolean allowStateLoss) {
        FragmentActivity activity = getActivity();
        if (!getShowsDialog() && getId() == android.R.id.content && activity != null) {
            activity.finish();
        } else if (allowStateLoss) {
            super.dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }
}
