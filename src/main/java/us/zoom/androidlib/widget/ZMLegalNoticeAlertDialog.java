/*
 * Shows an alert with a title and a message taken from string resources, kept as one dialog
 * fragment per notice type under a tag built from that type. show calls the inherited dismiss for
 * the type's tag, stores the two resource ids in the fragment's arguments and adds the fragment
 * under the same tag. onCreateDialog reads the ids back when the fragment builds its dialog, and
 * getDialog finds the live instance for a type through that tag.
 */
package us.zoom.androidlib.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A legal notice of the given type: its title and text, closed with OK. One is shown per type.
 */
public class ZMLegalNoticeAlertDialog extends ZMDialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    @NonNull
    private static String tagOf(int type) {
        // The class name with the type appended, so type 2 and type 3 get different tags and each
        // type has its own slot in the fragment manager.
        return ZMLegalNoticeAlertDialog.class.getName() + type;
    }

    public static void show(@NonNull FragmentManager fm, int type, @StringRes int titleId, @StringRes int messageId) {
        // Runs with the same tag the new dialog is about to get, before it is added.
        dismiss(fm, tagOf(type));
        Bundle args = new Bundle();
        // Resource ids, not resolved strings, go into the arguments; they become text only when
        // the dialog is built.
        args.putInt(ARG_TITLE, titleId);
        args.putInt(ARG_MESSAGE, messageId);
        ZMLegalNoticeAlertDialog dialog = new ZMLegalNoticeAlertDialog();
        dialog.setArguments(args);
        dialog.show(fm, tagOf(type));
    }

    @Nullable
    public static ZMLegalNoticeAlertDialog getDialog(@NonNull FragmentManager fm, int type) {
        Fragment fragment = fm.findFragmentByTag(tagOf(type));
        // Null both when nothing holds this tag and when a fragment of another class holds it.
        return fragment instanceof ZMLegalNoticeAlertDialog ? (ZMLegalNoticeAlertDialog) fragment : null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws for an instance created without show, since only show sets the
        // arguments.
        Bundle args = requireArguments();
        // OK gets a null listener, so no action of this class is attached to it.
        return new ZMAlertDialog.Builder(requireContext())
                .setTitle(args.getInt(ARG_TITLE))
                .setMessage(args.getInt(ARG_MESSAGE))
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
