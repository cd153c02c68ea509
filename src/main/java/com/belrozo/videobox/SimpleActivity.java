package com.belrozo.videobox;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.tablet.TabletBaseFragment;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Shows one screen, the fragment that its intent names ("fragmentClass", with "fragmentArgs").
 * Back goes first to a tablet host's own panes.
 */
public class SimpleActivity extends ZMActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), String.valueOf(getIntent().getStringExtra("fragmentClass")));
            fragment.setArguments(getIntent().getBundleExtra("fragmentArgs"));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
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
