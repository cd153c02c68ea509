/*
 * Dialog telling the local user whether their meeting audio is connected, with a button to raise
 * their hand. onCreateDialog reads the user id from the "arg_user_id" argument, inflates the
 * content and fills it from the own user through updateAudioView. The raise-hand button sends user
 * command 41 with that id and then closes the dialog. The protected hooks let callers redraw the
 * audio state, or close the dialog once the own hand is raised or audio connects. The view fields
 * are only assigned in createContentView, so updateAudioView can only run after it.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.viewmodel.info.CmdData;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.core.conf.context.ParticipantContext;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.ZMSpanny;
import us.zoom.videomeetings.R;

public class AudioConnectDialog extends ZMDialogFragment implements View.OnClickListener {
    private View audioConnectedView;
    private TextView messageView;
    private Button raiseHandButton;
    private TextView titleView;

    /**
     * Stays -1 until onCreateDialog reads the arguments; raiseHand sends whatever value is stored.
     */
    private long userId = -1L;

    public AudioConnectDialog() {
        // Back press can close the dialog; onCreateDialog separately turns off closing on an
        // outside touch.
        setCancelable(true);
    }

    /**
     * Assigns the view fields that updateAudioView writes to, which is why the own user is only
     * applied after all of them are looked up.
     */
    private View createContentView() {
        // Wrapping the activity in the dialog theme makes the inflated layout pick up that theme's
        // styles.
        Context context = new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material);
        View view = View.inflate(context, R.layout.zm_alert_connect_audio, null);

        audioConnectedView = view.findViewById(R.id.imgAudioConnected);
        titleView = view.findViewById(R.id.txtTitle);
        messageView = view.findViewById(R.id.txtMsg);
        raiseHandButton = view.findViewById(R.id.btRaiseHand);
        raiseHandButton.setOnClickListener(this);
        View cancelButton = view.findViewById(R.id.btCancel);
        cancelButton.setOnClickListener(this);

        IConfInst confInst = ConfContextManager.getInstance().getConfInst();
        CmmUser myself = confInst.getMyself();
        // When the own user is not known yet, the layout keeps its inflated defaults until
        // refreshAudioStatus runs.
        if (myself != null) {
            updateAudioView(myself);
        }
        return view;
    }

    /**
     * The spoken announcement is only made when the command handler accepts the command and spoken
     * feedback is on.
     */
    private void raiseHand() {
        // 41: raise hand user command
        if (ConfContextManager.getInstance().getUserCmdHandler().handleUserCmd(41, userId)
                && ZmAccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
            ZmAccessibilityUtils.announceForAccessibilityCompat(raiseHandButton, R.string.zm_description_msg_myself_already_raise_hand_17843);
        }
    }


    /**
     * Dismisses the dialog when the command concerns myself and my hand is raised.
     */
    protected void onRaiseHandCmd(@NonNull CmdData raiseHandCmd) {
        int confInstType = raiseHandCmd.getConfInstType();
        ParticipantContext participantContext = ConfContextManager.getInstance().getParticipantContext(confInstType);

        if (participantContext == null) {
            return;
        }

        if (!participantContext.isMyself(raiseHandCmd.getUserId())) {
            return;
        }

        IConfInst confInst = ConfContextManager.getInstance().getConfInst();
        CmmUser myself = confInst.getMyself();
        if (myself == null || !myself.getRaiseHandState()) {
            return;
        }
        dismiss();
    }

    protected void refreshAudioStatus() {
        IConfInst confInst = ConfContextManager.getInstance().getConfInst();
        // Nothing is redrawn while there is no conference status, even though the conference
        // instance was already fetched.
        if (ConfContextManager.getInstance().getConfStatus() == null) {
            return;
        }

        CmmUser myself = confInst.getMyself();
        if (myself == null) {
            return;
        }

        updateAudioView(myself);
    }

    protected void dismissIfAudioConnected() {
        // Either VoIP or phone audio being connected is enough to close the dialog.
        if (ConfUiUtil.isVoipAudioConnected() || ConfUiUtil.isPhoneAudioConnected()) {
            dismiss();
        }
    }

    @Override
    public void onClick(@NonNull View view) {
        int id = view.getId();
        // The dialog closes right after the raise-hand command, whatever the command handler
        // returned.
        if (id == R.id.btRaiseHand) {
            raiseHand();
            dismiss();
        } else if (id == R.id.btCancel) {
            dismiss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ZMActivity activity = (ZMActivity) getActivity();
        if (activity == null) {
            // An empty dialog is returned when there is no activity or no arguments, so the
            // content view is never built in those cases.
            return createEmptyDialog();
        }

        Bundle bundle = getArguments();
        if (bundle == null) {
            return createEmptyDialog();
        }

        // Bundle.getLong returns 0 when the key is missing, which replaces the -1 default.
        userId = bundle.getLong("arg_user_id");
        View view = createContentView();
        if (view == null) {
            return createEmptyDialog();
        }

        Dialog dialog = new ZMAlertDialog.Builder(activity)
            .setTheme(R.style.ZMDialog_Material_Transparent).setView(view).create();
        // Only an outside touch is blocked; back press still closes the dialog because the
        // constructor set it cancelable.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void updateAudioView(@NonNull CmmUser myself) {
        // Audio type 2 selects the not-connected layout; every other value shows the connected
        // layout.
        if (ConfUiUtil.getMyAudioType(0) == 2) {
            titleView.setText(R.string.zm_title_audio_not_connected_45416);
            // The attendee id is wrapped in '#' so setSpans can find that exact substring in the
            // formatted message and style it bold, black and 15dp. Example: attendee id 123
            // becomes "#123#".
            String markedAttendeeId = "#" + myself.getAttendeeID() + "#";
            String msg = getString(R.string.zm_msg_audio_not_connected_45416, markedAttendeeId);
            ZMSpanny spanny = new ZMSpanny(msg);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(15, true);
            spanny.setSpans(markedAttendeeId, boldSpan, foregroundColorSpan, absoluteSizeSpan);
            messageView.setText(spanny);
            // In the not-connected state the raise-hand text uses the disabled color and a normal
            // weight, but the click listener stays attached.
            raiseHandButton.setTextColor(getResources().getColorStateList(R.color.zm_disable_text_color));
            titleView.setTextColor(getResources().getColor(R.color.zm_black));
            raiseHandButton.setTypeface(null, Typeface.NORMAL);
            audioConnectedView.setVisibility(View.GONE);
        } else {
            titleView.setText(R.string.zm_title_audio_connected_45416);
            messageView.setText(R.string.zm_msg_audio_connected_45416);
            raiseHandButton.setTextColor(getResources().getColorStateList(R.color.zm_popitem_btn_color));
            titleView.setTextColor(getResources().getColor(R.color.zm_green));
            raiseHandButton.setTypeface(null, Typeface.BOLD);
            audioConnectedView.setVisibility(View.VISIBLE);
        }
    }
}
