/*
 * Shows a dialog of breakout room titles taken from the shared BoManager instance. Tapping a row
 * passes that title to BoManager's joinBO and closes the dialog. The adapter built in onCreateView
 * is also used by refreshBORoomView, so a refresh must come after the view is created.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.bo.BOUtil;
import com.belrozo.videobox.conflogic.manager.BoManager;

import java.util.ArrayList;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The breakout rooms to choose from; a tap goes into the room.
 */
public class BaseBOFragment extends ZMDialogFragment {

    /**
     * Null until onCreateView runs, so refreshBORoomView called before then would throw.
     */
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ZMDialog_NoTitle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_bo_room_select, container, false);
        // The titles are copied into a new list because ArrayAdapter's clear and addAll change the
        // list they were given, and BoManager's own list must not change.
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1,
                new ArrayList<>(BoManager.getInstance().boRoomTitles));
        ListView listBORooms = view.findViewById(R.id.listBORooms);
        listBORooms.setAdapter(adapter);
        listBORooms.setOnItemClickListener((parent, item, position, id) -> {
            // The join request uses the title shown at the tapped row; the dialog is dismissed
            // right after the call.
            BoManager.getInstance().joinBO(adapter.getItem(position));
            dismiss();
        });
        return view;
    }

    protected void refreshBORoomView() {
        // Clears every row, then reloads BoManager's current titles, keeping any duplicates as
        // separate rows.
        adapter.clear();
        adapter.addAll(BoManager.getInstance().boRoomTitles);
    }

    /**
     * The breakout rooms' controller manages the rooms and chooses none.
     */
    protected boolean needDismiss() {
        return BOUtil.isInBOController();
    }
}
