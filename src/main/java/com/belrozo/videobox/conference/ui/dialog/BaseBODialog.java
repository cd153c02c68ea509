/*
 * A no-title dialog for editing a breakout room's title. It fills the field from its arguments,
 * and Save hands a changed, non-empty title to the subclass's updateBOTitle and then
 * refreshBOMaster. boTitle follows the room's current title, so a rename event for this room
 * updates the field while the dialog is open.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

/**
 * Renames a breakout room: the title (argument "boobject_bid") in a field, the main session's name
 * (argument "bo_master_name") above it, Cancel and Save.
 */
public abstract class BaseBODialog extends ZMDialogFragment {

    @Nullable
    private String boTitle;
    /**
     * Set in onCreateView, which must run before onClickSave or onBORoomTitleUpdated reads it.
     */
    private EditText edtBOTitle;

    protected abstract void refreshBOMaster();

    protected abstract void updateBOTitle(String title);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ZMDialog_NoTitle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_bo_room_title, container, false);
        Bundle args = requireArguments();
        boTitle = args.getString("boobject_bid");
        String masterName = args.getString("bo_master_name");
        edtBOTitle = view.findViewById(R.id.edtBOTitle);
        edtBOTitle.setText(boTitle);
        TextView txtMasterName = view.findViewById(R.id.txtBOMasterName);
        if (ZmStringUtils.isEmptyOrNull(masterName)) {
            txtMasterName.setVisibility(View.GONE);
        } else {
            txtMasterName.setText(getString(R.string.zm_bo_lbl_master_name, masterName));
        }
        view.findViewById(R.id.btnBOCancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btnBOSave).setOnClickListener(v -> onClickSave());
        return view;
    }

    private void onClickSave() {
        // Surrounding spaces are dropped; a blank entry such as "  " trims to empty, so nothing is
        // saved and the dialog stays open.
        String title = edtBOTitle.getText().toString().trim();
        if (title.isEmpty()) {
            return;
        }
        // An unchanged title, such as the same text with extra spaces, just closes the dialog; if
        // the argument was missing, boTitle is null and any non-empty title counts as changed.
        if (!title.equals(boTitle)) {
            updateBOTitle(title);
            refreshBOMaster();
        }
        dismiss();
    }

    /**
     * A room was renamed, given as its old and its new title; this dialog's room follows.
     */
    protected void onBORoomTitleUpdated(@NonNull List<String> titles) {
        // Only a two-item list whose first item equals this dialog's current title counts; any
        // other list is ignored.
        if (titles.size() == 2 && titles.get(0).equals(boTitle)) {
            boTitle = titles.get(1);
            edtBOTitle.setText(boTitle);
        }
    }
}
