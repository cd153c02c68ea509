/*
 * Shows the current conference's studio effects as a grid when the view is created. The base
 * fragment supplies the list view and the column count, and this page only chooses which list of
 * the video object to hand to the shared item adapter.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects.studioeffect;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.confapp.meeting.videoeffects.ZmAbsVideoEffectsFragment;
import com.belrozo.videobox.confapp.meeting.videoeffects.ZmVideoEffectsItemAdapter;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * The page of the video effects screen that lists the engine's studio effects.
 */
public class ZmStudioEffectFragment extends ZmAbsVideoEffectsFragment {

    @NonNull
    public static Fragment newInstance() {
        return new ZmStudioEffectFragment();
    }

    @NonNull
    @Override
    protected String onGetName() {
        return "ZmStudioEffectFragment";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is read from the video object each time the view is created. The last argument
        // is false here and on the video filter page, while the virtual background page passes
        // true.
        ZmVideoEffectsItemAdapter.show(mRecyclerView, GRID_COLUMN_COUNT,
                ConfContextManager.getInstance().getConfInst().getVideoObj().studioEffects, false);
    }
}
