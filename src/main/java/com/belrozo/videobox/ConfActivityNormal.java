package com.belrozo.videobox;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belrozo.videobox.sdk.ConfVideoSceneHelper;

/**
 * The conference screen started for a normal meeting; a host of the meeting reaches its video
 * scene through ConfVideoSceneHelper.
 */
public class ConfActivityNormal extends ConfActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfVideoSceneHelper.getInstance().setActivity(this);
    }

    @Override
    protected void onDestroy() {
        ConfVideoSceneHelper.getInstance().setActivity(null);
        super.onDestroy();
    }
}
