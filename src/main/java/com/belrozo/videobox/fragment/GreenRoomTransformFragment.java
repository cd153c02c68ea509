/*
 * Announces a move into the backstage or back to the webinar over the whole activity, then closes
 * that activity. show adds the fragment on top of android.R.id.content and puts the action in its
 * arguments. onCreateView picks the text and schedules the finish SHOW_MILLIS later.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.model.data.TransformAction;

import us.zoom.androidlib.app.ZMFragment;
import us.zoom.videomeetings.R;

/**
 * Shows, over the whole screen, that I move into the backstage or back to the webinar, and closes
 * its screen when the move has been shown.
 */
public class GreenRoomTransformFragment extends ZMFragment {

    private static final String ARG_ACTION = "transform_action";
    /**
     * The text stays on screen for two seconds before the hosting activity is finished.
     */
    private static final long SHOW_MILLIS = 2000;

    public static void show(@NonNull FragmentActivity activity, @NonNull TransformAction action) {
        GreenRoomTransformFragment fragment = new GreenRoomTransformFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ACTION, action);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, GreenRoomTransformFragment.class.getName())
                .commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_green_room_transform, container, false);
        TransformAction action = requireArguments().getParcelable(ARG_ACTION);
        TextView txtTransform = view.findViewById(R.id.txtTransform);
        // A missing action and a false toGreenRoom both give the webinar text.
        txtTransform.setText(action != null && action.toGreenRoom ? R.string.zm_gr_transform_to_backstage
                : R.string.zm_gr_transform_to_webinar);
        // The delayed task finishes the whole activity, not just this fragment. If the fragment
        // has been detached by then, getActivity is null and nothing happens.
        view.postDelayed(() -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }, SHOW_MILLIS);
        return view;
    }
}
