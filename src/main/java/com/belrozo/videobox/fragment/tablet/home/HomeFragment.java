/*
 * Inflates the home layout and works with its meetingToolbar view. Once the view exists, a tablet
 * toolbar is handed this fragment, and every resume asks the toolbar to refresh.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.schedule.ZmBaseGridMeetingToolbar;
import com.belrozo.videobox.view.schedule.ZmTabletMeetingToolbar;

import us.zoom.androidlib.app.ZMFragment;
import us.zoom.videomeetings.R;

/**
 * The home screen: the meeting buttons, the phone's or the tablet's, which follow the meeting call
 * and the sign-in each time the screen shows.
 */
public class HomeFragment extends ZMFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_home_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View toolbar = view.findViewById(R.id.meetingToolbar);
        // Only a ZmTabletMeetingToolbar gets the fragment; a toolbar of any other type is left as
        // it is.
        if (toolbar instanceof ZmTabletMeetingToolbar) {
            ((ZmTabletMeetingToolbar) toolbar).setHomeFragment(this);
        }
    }

    @Override
    public void onResume() {
        // The toolbar view must be a ZmBaseGridMeetingToolbar, or the cast below throws. The
        // refresh runs on every resume, not only at creation, so it repeats each time the screen
        // comes back.
        super.onResume();
        ((ZmBaseGridMeetingToolbar) requireView().findViewById(R.id.meetingToolbar)).refresh();
    }
}
