/*
 * Builds and shows the conference screen's alert dialogs with ZMAlertDialog.Builder. The leave
 * buttons reach the LeaveViewModel registered for the activity in ViewModelManager. Recording
 * changes run on the RecordMgr and then update the screen's live data. Waiting dialogs are opened
 * here by tag and closed by ConfActivity2 with the same tag.
 */
package com.belrozo.videobox.conference.model.dialog;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.ui.ConfActivity2;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.LeaveViewModel;
import com.belrozo.videobox.conference.viewmodel.info.DialogInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;
import com.belrozo.videobox.view.TipMessageDialog;
import com.belrozo.videobox.view.panel.LeaveBtnAction;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Opens the conference screen's dialogs: the host's end-call dialog, the leave dialog, those its
 * handler models ask for and the one that waits for the engine; closes the screen when I cancel
 * joining.
 */
public class ConfDialogHelper {

    /**
     * The host ends the meeting for all or leaves it.
     */
    public static void onEndCallByHost(@NonNull ConfActivity2 activity) {
        // The positive button ends the meeting for all and the neutral button only leaves. Both go
        // through leave with a different LeaveBtnAction. Cancel has a null listener, so it just
        // closes the dialog.
        new ZMAlertDialog.Builder(activity).setTitle(R.string.zm_title_end_meeting)
                .setMessage(R.string.zm_msg_end_meeting)
                .setPositiveButton(R.string.zm_btn_end_meeting_for_all,
                        (dialog, which) -> leave(activity, LeaveBtnAction.BO_END_MEETING_BTN))
                .setNeutralButton(R.string.zm_btn_leave_meeting,
                        (dialog, which) -> leave(activity, LeaveBtnAction.BO_LEAVE_MEETING_BTN))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create().show();
    }

    /**
     * Anyone else leaves the meeting.
     */
    public static void onEndCallByAttendee(@NonNull ConfActivity2 activity) {
        // Attendees get only the leave action, BO_LEAVE_MEETING_BTN, plus a cancel that simply
        // closes the dialog.
        new ZMAlertDialog.Builder(activity).setTitle(R.string.zm_title_leave_meeting)
                .setMessage(R.string.zm_msg_leave_meeting)
                .setPositiveButton(R.string.zm_btn_leave_meeting,
                        (dialog, which) -> leave(activity, LeaveBtnAction.BO_LEAVE_MEETING_BTN))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create().show();
    }

    /**
     * A dialog a handler model asks for: the record control, the live stream, the language of
     * interpretation or the archiving reminder.
     */
    public static void showDialog(@NonNull ZMActivity activity, @NonNull DialogInfo<?> dialogInfo) {
        // An OK button with no listener is set first, so the live stream, interpretation and
        // archive reminder dialogs still get a button. RecordControl replaces it with its own
        // positive button.
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(activity).setPositiveButton(R.string.zm_btn_ok, null);
        // The switch has no default. A type outside these four cases shows a dialog with only the
        // OK button, and no title or message.
        switch (dialogInfo.getType()) {
            case RecordControl:
                RecordMgr recordMgr = ConfContextManager.getInstance().getRecordMgr();
                // The paused state is read once, when the dialog is built. It picks both the
                // message and whether the main button resumes or pauses the recording.
                boolean paused = recordMgr.isCMRPaused();
                builder.setTitle(R.string.zm_title_record_control)
                        .setMessage(paused ? R.string.zm_record_status_paused : R.string.zm_record_status_recording)
                        .setPositiveButton(paused ? R.string.zm_btn_resume_recording : R.string.zm_btn_pause_recording,
                                (dialog, which) -> changeRecording(activity, paused ? recordMgr::resumeCMR : recordMgr::pauseCMR))
                        .setNeutralButton(R.string.zm_btn_stop_recording, (dialog, which) -> changeRecording(activity, recordMgr::stopRecord))
                        .setNegativeButton(R.string.zm_btn_cancel, null);
                break;
            case LiveStreamDialog:
                // The message is the formatted live stream info, a newline, and then the stream
                // URL.
                builder.setTitle(R.string.zm_title_live_stream).setMessage(activity.getString(R.string.zm_live_stream_on_316870,
                        ZmStringUtils.safeString(ConfUiUtil.getLiveStreamInfo())) + "\n" + ZmStringUtils.safeString(ConfUiUtil.getLiveStreamUrl()));
                break;
            case LanguageInterpretationDialog:
                InterpretationMgr interpretationMgr = ConfContextManager.getInstance().getConfInst().getInterpretationObj();
                // If there is no interpretation object, or no details for my active language, the
                // message falls back to the original-audio text.
                ConfAppProtos.CustomInterpreteLanInfo language = interpretationMgr == null ? null
                        : interpretationMgr.getInterpreteLanDetailByIntID(interpretationMgr.getParticipantActiveLan());
                builder.setTitle(R.string.zm_title_language_interpretation)
                        .setMessage(language == null ? activity.getString(R.string.zm_msg_original_audio) : language.getDisplayName());
                break;
            case ARCHIVE_REMINDER:
                // The payload's type is not known here, so String.valueOf turns it into the
                // message text.
                builder.setTitle(R.string.zm_alert_remind_archived_title_webinar_267230).setMessage(String.valueOf(dialogInfo.getData()));
                break;
        }
        builder.show();
    }

    /**
     * The recording changes in the engine, and the screen shows its new state.
     */
    @SuppressWarnings("unchecked")
    private static void changeRecording(@NonNull ZMActivity activity, @NonNull Runnable change) {
        // The engine change runs first. After that, TRUE on CENTER_HIDE_RECORD_STATUS_VIEW tells
        // the screen to hide its record status view. If the activity has no base view model, only
        // the engine change happens.
        change.run();
        ZmBaseConfViewModel viewModel = ViewModelManager.getInstance().getBaseViewModel(activity);
        if (viewModel != null) {
            viewModel.getMutableLiveDataProvider().getConfLiveData(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW).setValue(Boolean.TRUE);
        }
    }

    /**
     * Waits, under the tag, until it is dismissed under the same tag.
     */
    public static void showWaitingDialog(@NonNull ZMActivity activity, @NonNull String tag) {
        // ConfActivity2 closes this dialog when HIDE_WAITING_DIALOG carries the same tag, by
        // calling ZMDialogFragment.dismiss on the same fragment manager.
        TipMessageDialog.show(activity.getSupportFragmentManager(), tag, null, activity.getString(R.string.zm_msg_waiting), 0, 0, 0, 0);
    }

    /**
     * I cancelled the name and passcode the meeting asked for: the screen closes.
     */
    public static void onCancelNamePasscode(@NonNull ConfActivity2 activity) {
        // Only the activity closes; its task stays, unlike finish(true) on ConfActivity2.
        activity.finish();
    }

    /**
     * I leave instead of joining after my video's preview.
     */
    public static void onLeaveVideoPreview(@NonNull ConfActivity2 activity) {
        leave(activity, LeaveBtnAction.BO_LEAVE_MEETING_BTN);
    }

    /**
     * The LeaveViewModel is looked up for this activity by its class name. If none is registered,
     * the button press does nothing.
     */
    private static void leave(@NonNull ConfActivity2 activity, @NonNull LeaveBtnAction action) {
        LeaveViewModel leaveViewModel = (LeaveViewModel) ViewModelManager.getInstance()
                .getViewModel(activity, LeaveViewModel.class.getName());
        if (leaveViewModel != null) {
            leaveViewModel.onLeaveClick(action);
        }
    }
}
