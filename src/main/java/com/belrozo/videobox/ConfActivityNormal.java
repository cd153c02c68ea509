package com.belrozo.videobox;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.tablet.home.HomeFragment;
import com.belrozo.videobox.sdk.ConfVideoSceneHelper;
import com.belrozo.videobox.sdk.ToolbarClickDispatcher;
import com.belrozo.videobox.sdk.ToolbarListener;

/**
 * The conference screen started for a normal meeting; a host of the meeting reaches its video
 * scene through ConfVideoSceneHelper. Back minimizes the meeting: the home screen comes over it
 * and the meeting goes on.
 */
public class ConfActivityNormal extends ConfActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfVideoSceneHelper.getInstance().setActivity(this);
    }

    @Override
    public void onBackPressed() {
        SimpleActivity.show(this, HomeFragment.class.getName(), null, 0);
        ToolbarListener<?> listener = ToolbarClickDispatcher.getInstance().getListener();
        if (listener != null) {
            listener.afterMeetingMinimized(this);
        }
    }

    @Override
    protected void onDestroy() {
        ConfVideoSceneHelper.getInstance().setActivity(null);
        super.onDestroy();
    }
}
