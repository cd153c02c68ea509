/*
 * Shows a bottom sheet for the app at a given list position. While the sheet is started, it
 * listens on the app's event bus for icon updates and redraws the first item.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.model.data.IconUpdateEvent;
import com.belrozo.videobox.core.event.EventBusHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * The users of the conference app at the position in the meeting's app list; Back closes the sheet
 * and a saved app icon redraws its header.
 */
public class ZmAppUsersBottomSheet extends AppUsersBottomSheet {

    private static final String TAG = "ZmAppUsersBottomSheet";

    public static void show(@Nullable FragmentManager fragmentManager, int position) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        // The position is stored under the key "postion", and anything that reads it back must use
        // that exact key.
        args.putInt("postion", position);
        ZmAppUsersBottomSheet sheet = new ZmAppUsersBottomSheet();
        sheet.setArguments(args);
        // showNow commits the fragment at once, so the sheet is in the manager when show returns.
        sheet.showNow(fragmentManager, TAG);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means icon events reach the sheet
        // only while it is started.
        EventBusHolder.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        EventBusHolder.getInstance().getEventBus().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIconUpdate(@NonNull IconUpdateEvent event) {
        // The icon path is stored first, so refreshFirstItem draws the new icon.
        updateIconPath(event);
        refreshFirstItem();
    }

    @Override
    protected void onBackClicked() {
        dismiss();
    }
}
