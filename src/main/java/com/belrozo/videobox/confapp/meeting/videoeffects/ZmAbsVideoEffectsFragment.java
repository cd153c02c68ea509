/*
 * Base class for the effect pages shown in the pager. It inflates a shared layout that holds a
 * RecyclerView, logs each lifecycle step under the subclass name from onGetName(), and on resume
 * registers itself with ZmVideoEffectsMgr as the current page. Subclasses reach the activity's
 * camera preview through getVideoView() and call refreshItems() to redraw their list.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.scene.preview.ZmPreviewVideoView;

import us.zoom.androidlib.app.ZMFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.videomeetings.R;

public abstract class ZmAbsVideoEffectsFragment extends ZMFragment {

    private static final String TAG = "ZmVideoEffectsFragment";

    /**
     * Column count offered to subclasses for laying out their grids.
     */
    protected static final int GRID_COLUMN_COUNT = 5;

    @Nullable
    protected RecyclerView mRecyclerView;

    @Nullable
    protected View mContent;

    /**
     * Returns null when the fragment is detached or hosted by another activity, so callers must
     * check the result before using the preview.
     */
    @Nullable
    protected ZmPreviewVideoView getVideoView() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof VideoEffectsActivity)) {
            return null;
        }

        return ((VideoEffectsActivity) activity).getVideoView();
    }

    /**
     * Prefix for every lifecycle log line in this class.
     */
    @NonNull
    protected abstract String onGetName();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ZMLog.i(TAG, onGetName() + ": onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        ZMLog.i(TAG, onGetName() + ": onAttach");
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ZMLog.i(TAG, onGetName() + ": onCreate");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZMLog.i(TAG, onGetName() + ": onCreateView");
        // mContent and mRecyclerView are set only here, so both stay null until the view is
        // created; subclasses that override this rely on super to fill them.
        mContent = inflater.inflate(R.layout.fragment_video_effects, container, false);
        mRecyclerView = mContent.findViewById(R.id.recyclerView);

        return mContent;
    }

    @Override
    public void onDestroy() {
        ZMLog.i(TAG, onGetName() + ": onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        ZMLog.i(TAG, onGetName() + ": onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        ZMLog.i(TAG, onGetName() + ": onDetach");
        super.onDetach();
    }

    @Override
    public void onPause() {
        ZMLog.i(TAG, onGetName() + ": onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        ZMLog.i(TAG, onGetName() + ": onResume");
        super.onResume();
        // Registered after super.onResume(). Since the pager resumes only the current page, the
        // manager ends up pointing at the visible page.
        ZmVideoEffectsMgr.getInstance().setCurrentResumedFragment(this);
    }

    @Override
    public void onStart() {
        ZMLog.i(TAG, onGetName() + ": onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        ZMLog.i(TAG, onGetName() + ": onStop");
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ZMLog.i(TAG, onGetName() + ": onViewCreated");
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Does nothing until the view exists and has an adapter. Otherwise it redraws every item,
     * since no changed range is known.
     */
    protected void refreshItems() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
