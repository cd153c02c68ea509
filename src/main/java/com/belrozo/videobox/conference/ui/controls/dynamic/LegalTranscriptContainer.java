/*
 * Shows the legal transcription notice panel, whose question text comes from the first id of
 * ConfUiUtil.getLegalNoticeResIds. attachTo wires the close button and the notice group as click
 * targets, then fills the text. refresh refills the text and, when spoken feedback is on,
 * announces the notice. A close click asks the host to remove the panel. A group click first opens
 * the legal notice dialog with number 4 and then removes the panel.
 */
package com.belrozo.videobox.conference.ui.controls.dynamic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.utils.meeting.ConfUiUtil;

import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.widget.ZMLegalNoticeAlertDialog;
import us.zoom.videomeetings.R;

public class LegalTranscriptContainer extends AbstractDynamicContainer implements View.OnClickListener {

    /**
     * Each of these is null until attachTo finds it. onClick identifies a click by reference
     * equality against the two clickable views.
     */
    @Nullable
    private View closeButton;
    @Nullable
    private View transcriptionLegalGroup;
    @Nullable
    private TextView legalQuestionView;

    public LegalTranscriptContainer(@NonNull LayoutHost host) {
        super(host);
    }

    @Override
    public void attachTo(@NonNull ViewGroup layout) {
        super.attachTo(layout);

        // init views
        Activity activity = getActivity();
        if (activity == null) {
            ZmExceptionDumpUtils.throwNullPointException("init");
            return;
        }

        // The panels share their parent, and each has a btnClose: this one's is looked up in it.
        closeButton = layout.findViewById(R.id.dynamicLegalTranscription).findViewById(R.id.btnClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        transcriptionLegalGroup = layout.findViewById(R.id.groupTranscriptionLegal);
        if (transcriptionLegalGroup != null) {
            transcriptionLegalGroup.setOnClickListener(this);
        }

        legalQuestionView = layout.findViewById(R.id.btnLegalQuestion);

        refreshText();
    }

    @Override
    public void refresh() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        refreshText();

        if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
            // The announcement joins three strings: the transcription tip, a comma string, and the
            // question text formatted into the accessibility button string.
            ZmAccessibilityUtils.announceForAccessibilityCompat(containerView,
                    activity.getResources().getString(R.string.zm_legal_notice_tip_transcription_260953)
                            + activity.getResources().getString(R.string.zm_mm_group_action_comma_213614)
                            + activity.getResources().getString(R.string.zm_accessibility_button_99142,
                            activity.getResources().getString(
                                    ConfUiUtil.getLegalNoticeResIds()[0])));
        }
    }


    public void refreshText() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (legalQuestionView != null) {
            legalQuestionView.setText(activity.getResources().getString(
                    ConfUiUtil.getLegalNoticeResIds()[0]));
            // The description is built from the text just set, so it always matches the visible
            // label.
            legalQuestionView.setContentDescription(activity.getResources().getString(
                    R.string.zm_accessibility_button_99142, legalQuestionView.getText()));
        }
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            ZmExceptionDumpUtils.throwNullPointException("onClick");
            return;
        }

        if (v == closeButton) {
            host.removeDynamicView(R.layout.zm_dynamic_conf_legal_transcription_panel);
        } else if (v == transcriptionLegalGroup) {
            FragmentManager fm = activity.getSupportFragmentManager();
            int [] ids = ConfUiUtil.getLegalNoticeResIds();
            // The dialog is opened before the panel is removed. Its number 4 matches the lookup in
            // DynamicControlContainers, which then keeps the panel from coming back while the
            // dialog is open.
            ZMLegalNoticeAlertDialog.show(fm, 4, ids[0], ids[1]);
            host.removeDynamicView(R.layout.zm_dynamic_conf_legal_transcription_panel);
        }
    }

    @Override
    @NonNull
    protected String getLogTag() {
        return "ZmDynamicLegalTranscriptContainer";
    }
}
