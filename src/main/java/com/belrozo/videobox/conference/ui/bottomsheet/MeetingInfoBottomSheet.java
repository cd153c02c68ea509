/*
 * Shows a bottom sheet with the meeting's topic and meeting number, read from the conference view
 * model when the sheet's view is built. The static show and dismiss both use the class name as the
 * fragment tag, so dismiss reaches the sheet that show added. Before adding a sheet, show asks
 * ZMDialogFragment.shouldShow with that tag.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.info.WaitJoinInfo;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The meeting information sheet: the meeting's topic and number.
 */
public class MeetingInfoBottomSheet extends BottomSheetDialogFragment {

    public static void show(@NonNull FragmentManager fm) {
        String tag = MeetingInfoBottomSheet.class.getName();
        if (ZMDialogFragment.shouldShow(fm, tag, null)) {
            new MeetingInfoBottomSheet().show(fm, tag);
        }
    }

    /**
     * Uses the same class-name tag as show, so it finds the sheet show added.
     */
    public static void dismiss(@Nullable FragmentManager fm) {
        ZMDialogFragment.dismiss(fm, MeetingInfoBottomSheet.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_meeting_info_sheet, container, false);
        // The view model is looked up by the host activity and the view model's class name; if
        // none is found, both fields keep the layout's own text.
        ConfViewModel confViewModel = (ConfViewModel) ViewModelManager.getInstance()
                .getViewModel(getActivity(), ConfViewModel.class.getName());
        if (confViewModel != null) {
            WaitJoinInfo info = confViewModel.getWaitJoinInfo();
            ((TextView) view.findViewById(R.id.txtTopic)).setText(info.getTopic());
            ((TextView) view.findViewById(R.id.txtMeetingId)).setText(info.getMeetingId());
        }
        return view;
    }
}
