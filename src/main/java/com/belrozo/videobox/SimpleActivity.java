package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.tablet.TabletBaseFragment;

import us.zoom.androidlib.app.ZMActivity;

/**
 * A screen that hosts one fragment, named by its class, with its arguments. Its result goes back
 * to whoever started it. Back goes first to a tablet host's own panes.
 */
public class SimpleActivity extends ZMActivity {

    private static final String ARG_FRAGMENT_CLASS = "fragmentClass";
    private static final String ARG_FRAGMENT_ARGS = "fragmentArgs";

    /**
     * Opens the fragment for the caller's result. The last two arguments are the caller's window
     * choices (no title bar, animation): this host always shows the fragment full screen.
     */
    public static void show(@NonNull Fragment fragment, @NonNull String fragmentClass, @Nullable Bundle args,
                            int requestCode, boolean hideTitle, int animation) {
        fragment.startActivityForResult(intent(fragment.requireContext(), fragmentClass, args), requestCode);
    }

    public static void show(@NonNull ZMActivity activity, @NonNull String fragmentClass, @Nullable Bundle args, int requestCode) {
        activity.startActivityForResult(intent(activity, fragmentClass, args), requestCode);
    }

    @NonNull
    private static Intent intent(@NonNull Context context, @NonNull String fragmentClass, @Nullable Bundle args) {
        Intent intent = new Intent(context, SimpleActivity.class);
        intent.putExtra(ARG_FRAGMENT_CLASS, fragmentClass);
        intent.putExtra(ARG_FRAGMENT_ARGS, args);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen gets its fragment back from the fragment manager.
        if (savedInstanceState != null) {
            return;
        }
        String fragmentClass = getIntent().getStringExtra(ARG_FRAGMENT_CLASS);
        if (fragmentClass == null) {
            finish();
            return;
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentClass);
        fragment.setArguments(getIntent().getBundleExtra(ARG_FRAGMENT_ARGS));
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment instanceof TabletBaseFragment && ((TabletBaseFragment) fragment).goBack()) {
            return;
        }
        super.onBackPressed();
    }
}
