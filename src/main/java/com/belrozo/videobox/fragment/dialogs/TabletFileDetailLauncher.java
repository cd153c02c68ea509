/*
 * Shows the file detail as a dialog. Instead of setting an activity result, it calls
 * onActivityResult on the fragments of a named class in the same fragment manager.
 */
package com.belrozo.videobox.fragment.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.FileDetailFragment;

/**
 * The file detail as a dialog on a tablet; its result goes to the fragments of the given class.
 */
public class TabletFileDetailLauncher extends FileDetailFragment {

    public static void show(@Nullable FragmentManager fm, @NonNull String targetClassName, @NonNull Bundle args, boolean fromChat,
                            boolean fromSearch, boolean myNoteFile, int fileIndex, boolean isIntegrationType, int requestCode) {
        if (fm == null) {
            return;
        }
        // These keys are written into the caller's own bundle, which then becomes the dialog's
        // arguments.
        args.putString("targetClassName", targetClassName);
        args.putInt("requestCode", requestCode);
        TabletFileDetailLauncher dialog = new TabletFileDetailLauncher();
        dialog.setArguments(args);
        dialog.show(fm, TabletFileDetailLauncher.class.getName());
    }

    @Override
    protected void deliverResult(@NonNull Intent data) {
        Bundle args = requireArguments();
        Class<?> target;
        try {
            // Loads the class without initializing it. A missing or unknown name, "" included,
            // throws ClassNotFoundException and leaves target null; then no fragment gets the
            // result, but the dialog still closes.
            target = Class.forName(args.getString("targetClassName", ""), false, requireContext().getClassLoader());
        } catch (ClassNotFoundException e) {
            target = null;
        }
        // Every fragment that is an instance of the class, or of a subclass, gets the result with
        // the stored request code.
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (target != null && target.isInstance(fragment)) {
                fragment.onActivityResult(args.getInt("requestCode"), Activity.RESULT_OK, data);
            }
        }
        finishFragment(true);
    }
}
