/*
 * Drives the in-meeting status strip: it finds the indicator views under a parent, handles their
 * clicks, and shows, hides or relabels each one from conference state read through
 * ConfContextManager and the view models fetched from ViewModelManager. attachTo must run first,
 * because it caches every view, sets this instance as the click listener and ends by calling
 * initData, which registers the observers. From then on, events delivered through stateLiveData
 * and paddingLiveData call the matching update method. refresh re-evaluates the indicators without
 * announcements or alerts, while refreshAllUi does the same with them and also refreshes archive
 * and backstage state. Most update methods finish with refreshPadding, which recomputes the flow's
 * padding from whatever is visible, and release cancels pending handler work before the base class
 * tears down.
 */
package com.belrozo.videobox.conference.ui.controls;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.CommonConstants;
import com.belrozo.videobox.common.conf.MyBandwidthLimitInfo;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.model.data.AlertDialogData;
import com.belrozo.videobox.conference.model.data.BackstageResultInfo;
import com.belrozo.videobox.conference.model.data.ZmDialogTagType;
import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.status.TopMeetingStatusContainer;
import com.belrozo.videobox.conference.ui.dialog.ConfAppsDialog;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.AudioViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.ConfContextViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.ConfUiViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.LobbyViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.MeetingStatusViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.ShareStateViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.ShareViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.info.ArchiveErrorInfo;
import com.belrozo.videobox.conference.viewmodel.handler.info.ArchiveRefreshInfo;
import com.belrozo.videobox.conference.viewmodel.handler.info.ArchiveStatusInfo;
import com.belrozo.videobox.conference.viewmodel.info.CountStateInfo;
import com.belrozo.videobox.conference.viewmodel.info.DialogInfo;
import com.belrozo.videobox.conference.viewmodel.info.LobbyUIInfo;
import com.belrozo.videobox.conference.viewmodel.info.RecordStatusInfo;
import com.belrozo.videobox.conference.viewmodel.info.StartRecordInfo;
import com.belrozo.videobox.conference.viewmodel.info.UIStatusInfo;
import com.belrozo.videobox.conference.viewmodel.info.UserInstTypeInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.dialog.FocusModeDialog;
import com.belrozo.videobox.dialog.PollingDialog;
import com.belrozo.videobox.fragment.LobbyAlertFragment;
import com.belrozo.videobox.conf.helper.MeetingUIHelper;
import com.belrozo.videobox.conf.model.ImmersiveManager;
import com.belrozo.videobox.conf.model.context.ShareStatusInfo;
import com.belrozo.videobox.meeting.mgr.ConfUiController;
import com.belrozo.videobox.meeting.manager.ShareLayoutManager;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;
import com.belrozo.videobox.util.ActivityUtil;
import com.belrozo.videobox.util.PrivacyDialogHelper;
import com.belrozo.videobox.utils.meeting.AudioShareChecker;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.TipDialog;
import com.belrozo.videobox.view.TipMessageDialog;

import java.util.HashMap;
import java.util.Objects;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.utils.ZmViewUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.ZMTextButton;
import us.zoom.videomeetings.R;

/**
 * Serves as the single click listener for the indicators wired in attachTo. onClick picks a branch
 * by comparing the clicked view by reference with the cached fields, so a view that findViewById
 * did not return never matches any branch.
 */
public class StatusContainer extends MainControlContainer implements View.OnClickListener {

    /**
     * Makes onResumeRefresh send its ArchiveRefreshInfo(false, false) refresh only on the first
     * resume of this instance. Nothing in this class sets it back to false.
     */
    private boolean archiveRefreshedOnResume = false;

    /**
     * gov indicator.
     */
    @Nullable
    private AppCompatImageView govIcon;

    /**
     * Clickable only while the current user is recording and the recording is not still
     * connecting. updateRecordButton attaches or clears its listener on every status update, and
     * onClick then decides whether the control dialog may open.
     */
    @Nullable
    private View recordPanel;

    /**
     * cmr red dot container;
     */
    @Nullable
    private ImageView recordAnimImage;
    /**
     * this resource id of animation is for the red dot in cmr.
     */
    private int recordAnimResId = R.anim.zm_red_dot_shark_anim;

    /**
     * focus mode
     */
    @Nullable
    private View focusModePanel;

    /**
     * Two paths set its visibility: updateViewAppsButton when the conference app list changes, and
     * updateViewAppsButtonState when the toolbar is shown or hidden. R.id.imgViewApps is also the
     * anchor for the apps tip.
     */
    @Nullable
    private AppCompatImageView viewAppsImage;

    /**
     * Visible while the live stream is on or connecting. A click opens the live stream dialog only
     * when the stream is on and either custom streaming is enabled or a stream URL exists.
     */
    @Nullable
    private View liveStreamPanel;

    /**
     * Shown whenever LobbyUIInfo.isShowLobby is true. A click opens LobbyAlertFragment, with a
     * title that depends on whether the meeting is a webinar.
     */
    @Nullable
    private View lobbyPanel;

    /**
     * limit my bandwidth
     */
    @Nullable
    private AppCompatImageView bandwidthLimitImage;
    /**
     * Updated only from onResumeRefresh, so a change to the watermark setting shows up on the next
     * resume.
     */
    @Nullable
    private AppCompatImageView audioWatermarkImage;

    /**
     * Visible when the audio session reports that the host or co-host can unmute this user
     * directly. It is re-evaluated on resume and on every audio status change.
     */
    @Nullable
    private AppCompatImageView unmuteImage;

    /**
     * Hidden at the start of each updateInterpretation call. It becomes visible again only when
     * that call reaches the end of the active-language path.
     */
    @Nullable
    private View interpretationPanel;

    /**
     * language icon.
     */
    @Nullable
    private TextView languageImage;

    /**
     * language name.
     */
    @Nullable
    private TextView languageName;

    /**
     * Also serves as the view through which the vote-submitted message is announced to screen
     * readers in onActivityResult.
     */
    @Nullable
    private View pollIndicator;

    /**
     * archiving tip
     */
    @Nullable
    private View archiveView;


    /**
     * Shown only while in the green room, and never to attendees when the conference context view
     * model is available.
     */
    @Nullable
    private TextView backstagePrompt;

    /**
     * These three fields are always passed together to MeetingUIHelper.refreshBackstageStatus.
     * Clicking the prompt or the avatar switches to the presenting layout, and clicking the text
     * switches to the main view.
     */
    private LinearLayout presentingPrompt;
    private AvatarView presentingAvatar;
    private TextView watchWebinarText;

    /**
     * Visible only when ConfUiUtil.isLiveWebinarAvailable is true, and left untouched when the
     * green room feature is disabled.
     */
    @Nullable
    private View backstageOnAirView;

    /**
     * Taps within 1500 ms of the previous one are dropped by ZmUIUtils.isFastClick before the
     * share view model is asked to share the camera.
     */
    @Nullable
    private View shareCameraButton;

    /**
     * Gets only the touch alpha effect in attachTo. This class never gives it a click listener.
     */
    @Nullable
    private ZMTextButton controlCameraButton;

    /**
     * Hidden at attach time in device test mode. After that, updateSwitchToShareButton decides its
     * visibility whenever it runs.
     */
    @Nullable
    private View switchToShareButton;

    /**
     * Its visibility is first taken from the active phone call state in attachTo. After that,
     * callEventObserver drives it from the SIP call event.
     */
    @Nullable
    private Button backToCallButton;

    /**
     * Set to INVISIBLE rather than GONE, so it keeps its layout space while no recording is
     * starting.
     */
    @Nullable
    private TextView startingRecordText;

    /**
     * The views this Flow references decide, through refreshPadding, whether its ConstraintLayout
     * parent gets horizontal padding.
     */
    @Nullable
    private Flow topLeftFlow;

    /**
     * Visible while NDI broadcasting is on. A click shows the NDI privacy dialog.
     */
    @Nullable
    private AppCompatImageView ndiImage;


    /**
     * The no-argument Handler binds to the Looper of the thread that creates this instance.
     * release clears every callback posted here, including the delayed record refresh and the
     * invitations tip.
     */
    @NonNull
    private Handler handler = new Handler();

    /**
     * Attached to the same parent, refreshed whenever the toolbar visibility changes, and released
     * before this container's own release.
     */
    @NonNull
    private TopMeetingStatusContainer topStatusContainer = new TopMeetingStatusContainer();

    /**
     * Always returns false, reporting the touch as not consumed, so it never blocks other
     * handling.
     */
    public boolean onTouch(View v, @NonNull MotionEvent event) {
        return false;
    }

    /**
     * The base class gets the result first. Here, only RESULT_OK results with one of two request
     * codes are treated as handled.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (super.onActivityResult(requestCode, resultCode, data)) {
            return true;
        }
        // Any result other than RESULT_OK falls through as unhandled, even for the two request
        // codes handled below.
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }
        // Request code 1011 shows the vote-submitted tip with a tick icon for 3000 ms. When a
        // screen reader is active, the message is also announced through pollIndicator.
        if (requestCode == 1011) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return false;
            }
            TipMessageDialog.show(activity, activity.getSupportFragmentManager(),
                    TipMessageType.TIP_VOTE_SUBMITTED.name(), -1,
                    R.string.zm_msg_polling_submit_233656, R.drawable.zm_ic_tick, 0, 0, 3000);
            if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
                ZmAccessibilityUtils.announceForAccessibilityCompat(pollIndicator, R.string.zm_polling_msg_vote_submited);
            }
            return true;
        } else if (requestCode == 3001) {
            handleInvitationsResult(data);
            return true;
        }
        return false;
    }


    @Override
    @NonNull
    protected String getLogTag() {
        return "ZmStatusContainer";
    }

    @Override
    public void onClick(View v) {
        // Every branch below needs an activity, so a detached container ignores all clicks.
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Fetched once before branching because three branches open dialogs through it. It may be
        // null, and each of those branches checks it.
        final AudioViewModel audioViewModel = (AudioViewModel) ViewModelManager.getInstance().getViewModel(activity, AudioViewModel.class.getName());

        if (v == recordPanel) {
            RecordMgr recordMgr = ConfContextManager.getInstance().getRecordMgr();
            if (recordMgr == null) {
                return;
            }
            IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
            if (confContext == null) {
                return;
            }
            // When the conference forbids manually stopping an automatic cloud recording, the
            // record control dialog opens only while recording is paused. For example, forbid true
            // and paused false returns; forbid true and paused true opens the dialog.
            if (confContext.isAutoCMRForbidManualStop()) {
                if (!recordMgr.isCMRPaused()) {
                    return;
                }
            }
            if (audioViewModel != null) {
                audioViewModel.showDialog(ZmDialogFragmentType.RecordControl);
            }
        } else if (v == liveStreamPanel) {
            IDefaultConfStatus confStatus = ConfContextManager.getInstance().getConfStatus();
            if (confStatus == null || !confStatus.isLiveOn()) {
                return;
            }
            // The live stream dialog needs either custom live streaming or a non-empty stream URL.
            // With neither, the tap does nothing even while live.
            if (ConfUiUtil.isCustomLiveStreamEnabled() || !ZmStringUtils.isEmptyOrNull(ConfUiUtil.getLiveStreamUrl())) {
                if (audioViewModel != null) {
                    audioViewModel.showDialog(ZmDialogFragmentType.LiveStreamDialog);
                }
            }
        } else if (v == ndiImage) {
            String title = activity.getResources().getString(R.string.zm_msg_ndi_join_meeting_privacy_title_273356);
            String privacyTab = activity.getResources().getString(R.string.zm_title_privacy_policy);
            // The privacy policy title is formatted into the message string as its single
            // argument.
            String message = activity.getResources().getString(R.string.zm_msg_ndi_join_meeting_privacy_273356, privacyTab);
            String okButtonTitle = activity.getResources().getString(R.string.zm_btn_ok);
            PrivacyDialogHelper.show(activity, title, message, okButtonTitle);
        } else if (v == shareCameraButton) {
            if (ZmUIUtils.isFastClick(v, 1500)) {
                return;
            }
            ShareViewModel viewModel = (ShareViewModel) ViewModelManager.getInstance().getViewModel(activity, ShareViewModel.class.getName());
            if (viewModel != null) {
                viewModel.shareCamera();
            }
        } else if (v == switchToShareButton) {
            ConfContextViewModel contextViewModel = (ConfContextViewModel) ViewModelManager.getInstance().getViewModel(activity, ConfContextViewModel.class.getName());
            if (contextViewModel != null) {
                contextViewModel.switchToShare();
            }
        } else if (v == interpretationPanel) {
            if (audioViewModel != null) {
                audioViewModel.showDialog(ZmDialogFragmentType.LanguageInterpretationDialog);
            }
        } else if (v == pollIndicator) {
            showPollingDialog();
        } else if (v == archiveView) {
            // Tapping the archive icon only re-shows its tip; updateArchiveTip dismisses any open
            // copy first.
            updateArchiveTip();
        } else if (v == viewAppsImage) {
            requestConfAppList();
        } else if (v == lobbyPanel) {
            showLobbyDialog();
        } else if (v == focusModePanel) {
            // The fragment manager is taken from the activity, and the dialog receives the fixed
            // value 2 as passed here.
            FocusModeDialog.show(activity.getSupportFragmentManager(), 2);
        } else if (v == presentingPrompt || v == presentingAvatar) {
            showPresentingView();
        } else if (v == watchWebinarText) {
            showMainView();
        }
    }

    /**
     * Registers a single observer under key 10 that asks ShareStateViewModel to refresh its state.
     * A null payload is reported through ZmExceptionDumpUtils and then skipped.
     */
    private void registerAudioStatusObserver(@Nullable ZMActivity zmActivity) {
        SparseArray<Observer> commandRoutes = new SparseArray<>();
        commandRoutes.put(10, new Observer<UserInstTypeInfo>() {
            @Override
            public void onChanged(UserInstTypeInfo userInstTypeInfo) {
                if (userInstTypeInfo == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_AUDIO_STATUS");
                    return;
                }
                ZMLog.d(getLogTag(), "CMD_AUDIO_STATUS start");
                ShareStateViewModel shareStateViewModel =
                        (ShareStateViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), ShareStateViewModel.class.getName());
                if (shareStateViewModel != null) {
                    shareStateViewModel.refreshState();
                }
            }
        });
        // The whole route table goes to stateLiveData in one call, with the activity passed as
        // both of the first two arguments.
        stateLiveData.observeConfCmd(zmActivity, zmActivity, commandRoutes);
    }

    /**
     * Applies the current RecordStatusInfo to the record panel. It hides the toolbar through
     * ConfUiController when nobody else is recording. It always sets the starting-record label to
     * INVISIBLE, which ends the label that updateStartingRecord shows. It returns early without
     * changes when the view model or status is missing.
     */
    private void updateRecordStatus() {
        final ShareStateViewModel viewModel = (ShareStateViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), ShareStateViewModel.class.getName());
        if (viewModel == null) {
            return;
        }
        RecordStatusInfo status = viewModel.getRecordStatusInfo();
        if (status == null) {
            return;
        }
        updateRecordButton(status);
        // Only the others-recording flag matters here. When it is true, toolbar visibility is left
        // unchanged.
        if (!status.isOthersRecording()) {
            ConfUiController.getInstance().setToolbarVisible(false);
        }
        if (startingRecordText != null) {
            startingRecordText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs as the last step of attachTo, so every view field is already resolved before any
     * observer can act on it. ConfUiViewModel is initialised before the route tables are
     * registered. The two observeForever bindings are made only when the base conference view
     * model exists.
     */
    private void initData() {
        final ZMActivity activity = getActivity();
        if (activity == null) {
            ZmExceptionDumpUtils.throwNullPointException("initData");
            return;
        }

        ConfUiViewModel confUiViewModel = (ConfUiViewModel) ViewModelManager.getInstance().getViewModel(activity, ConfUiViewModel.class.getName());
        if (confUiViewModel != null) {
            confUiViewModel.init();
        } else {
            ZmExceptionDumpUtils.throwNullPointException("initData");
        }

        // Each register method builds its own route table and hands it to stateLiveData, except
        // registerShareLiveData, which uses paddingLiveData.
        registerDialogLiveData(activity);
        registerConfLiveData(activity);
        registerConfUiCmd(activity);
        registerConfObservers(activity);
        registerAudioStatusObserver(activity);
        registerShareLiveData(activity);

        final ZmBaseConfViewModel zmBaseConfViewModel = ViewModelManager.getInstance().getBaseViewModel(activity);
        if (zmBaseConfViewModel != null) {
            ZmMutableLiveData sipCallEventLiveData = zmBaseConfViewModel.getMutableLiveDataProvider().getUICmdLiveData(ZmConfUICmdType.SIP_CALL_EVENT);
            if (sipCallEventLiveData != null) {
                // The SIP call event and toolbar visibility observers are attached with
                // newobserveForever and recorded through stateLiveData.bindObserver. The route
                // tables, by contrast, are registered through the activity-scoped observe methods.
                stateLiveData.bindObserver(sipCallEventLiveData, sipCallEventLiveData.newobserveForever(callEventObserver));
            } else {
                ZmExceptionDumpUtils.throwNullPointException("initData");
            }
            ZmMutableLiveData toolbarVisibilityLiveData = zmBaseConfViewModel.getMutableLiveDataProvider().getConfLiveData(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY);
            if (toolbarVisibilityLiveData != null) {
                stateLiveData.bindObserver(toolbarVisibilityLiveData, toolbarVisibilityLiveData.newobserveForever(toolbarVisibilityObserver));
            } else {
                ZmExceptionDumpUtils.throwNullPointException("initData");
            }
        }
    }

    private void showPollingDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Uses the activity's support fragment manager, so it does nothing when the container has
        // no activity.
        PollingDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Both variants share the same message and differ only in title, webinar versus meeting. The
     * fragment is tagged with the LobbyAlertFragment class name.
     */
    private void showLobbyDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
        if (confContext == null) {
            return;
        }
        (confContext.isWebinar()
                ? LobbyAlertFragment.newInstance(R.string.zm_lobby_alert_msg_297019, R.string.zm_lobby_webinar_alert_title_297019)
                : LobbyAlertFragment.newInstance(R.string.zm_lobby_alert_msg_297019, R.string.zm_lobby_meeting_alert_title_297019))
                .show(activity.getSupportFragmentManager(), LobbyAlertFragment.class.getName());
    }

    /**
     * When requestConfAppList returns false, the dialog path runs at once with success true and no
     * waiting dialog. Otherwise a waiting dialog tagged APPS_SIGNALING_TAG is shown, and the
     * ON_REQUEST_CONF_APP_LIST observer later calls showConfAppsDialog, which hides it.
     */
    private void requestConfAppList() {
        final CmmConfAppMgr confAppMgr = ConfContextManager.getInstance().getConfMgr().getConfAppMgr();
        if (confAppMgr == null) {
            return;
        }
        if (!confAppMgr.requestConfAppList()) {
            showConfAppsDialog(true);
        } else {
            showWaitingDialog(true, ZmDialogTagType.APPS_SIGNALING_TAG.name());
        }
    }

    /**
     * The non-silent counterpart of refresh, run on UPDATE_UI_WHEN_SESSION_READY. Passing false
     * lets updateLobbyView show its one-time tip, updateLiveStreamButton announce its state and
     * updateBandwidthLimit raise its alert. It also refreshes NDI status through the view model,
     * the archive state with both flags true, and the backstage prompt.
     */
    private void refreshAllUi() {
        updateFocusMode();
        updatePollIndicator();
        updateLiveStreamButton(false);
        updateGovIndicator();
        updateNdiIndicator();
        updateLobbyView(false);
        updateGrPrompt();
        updateBackstageOnAir();
        updateRecordStatus();
        updateBandwidthLimit(false);
        onNdiBroadcastStatusChanged();
        MeetingStatusViewModel statusViewModel =
                (MeetingStatusViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), MeetingStatusViewModel.class.getName());
        if (statusViewModel != null) {
            // Both flags are true here, whereas onResumeRefresh passes false for both. The view
            // model receives the flags as given.
            ArchiveRefreshInfo archiveRefreshInfo = new ArchiveRefreshInfo(true, true);
            statusViewModel.refreshArchive(archiveRefreshInfo);
        }

        MeetingUIHelper.refreshBackstageStatus(getActivity(), presentingPrompt, presentingAvatar, watchWebinarText);
    }

    /**
     * Updates the local NDI icon, then asks MeetingStatusViewModel to refresh its NDI status. A
     * missing view model is reported rather than thrown.
     */
    private void onNdiBroadcastStatusChanged() {
        updateNdiIndicator();
        MeetingStatusViewModel statusViewModel =
                (MeetingStatusViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), MeetingStatusViewModel.class.getName());
        if (statusViewModel != null) {
            statusViewModel.refreshNdiStatus();
        } else {
            ZmExceptionDumpUtils.throwNullPointException("onNDIBroadCastStatusChanged");
        }
    }

    /**
     * update audio watermark
     */
    private void updateAudioWatermark() {
        // Visibility follows isAudioWatermarkEnabled. Visibility and padding are left unchanged
        // when no conference context exists.
        if (audioWatermarkImage == null) {
            return;
        }
        IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
        if (confContext != null) {
            audioWatermarkImage.setVisibility(confContext.isAudioWatermarkEnabled() ? View.VISIBLE : View.GONE);
            refreshPadding();
        }
    }

    /**
     * update Greenroom prompt
     */
    private void updateGrPrompt() {
        // When the green room feature is off, the prompt keeps whatever visibility it last had.
        // Otherwise an attendee never sees it, and anyone else sees it only while in the green
        // room.
        if (!GRMgr.getInstance().isGREnable()) {
            return;
        }
        if (backstagePrompt == null) {
            return;
        }
        ConfContextViewModel confContextViewModel = (ConfContextViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), ConfContextViewModel.class.getName());
        if (confContextViewModel != null) {
            // Example: a panelist in the green room gives false || false, so the prompt is
            // VISIBLE. An attendee in the green room gives true, so it is GONE.
            if (confContextViewModel.getMeetingInfo().isAttendee() || !GRMgr.getInstance().isInGR()) {
                backstagePrompt.setVisibility(View.GONE);
            } else {
                backstagePrompt.setVisibility(View.VISIBLE);
            }
        } else {
            // Without the conference context view model, the attendee check cannot be made, so
            // green room membership alone decides.
            if (!GRMgr.getInstance().isInGR()) {
                backstagePrompt.setVisibility(View.GONE);
            } else {
                backstagePrompt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * update backstage on-air indicator
     */
    private void updateBackstageOnAir() {
        // Like updateGrPrompt, this does nothing while the green room feature is disabled, leaving
        // the view in its previous state.
        if (!GRMgr.getInstance().isGREnable()) {
            return;
        }
        if (backstageOnAirView == null) {
            return;
        }
        if (ConfUiUtil.isLiveWebinarAvailable()) {
            backstageOnAirView.setVisibility(View.VISIBLE);
        } else {
            backstageOnAirView.setVisibility(View.GONE);
        }
    }

    /**
     * The click listener is attached only while focus mode is on, so a hidden panel holds no
     * reference to this container. Padding is recomputed only when both the panel and the video
     * session manager exist.
     */
    private void updateFocusMode() {
        VideoSessionMgr vs = ConfContextManager.getInstance().getVideoSessionMgr();
        if (focusModePanel != null && vs != null) {
            if (vs.isInVideoFocusMode()) {
                focusModePanel.setVisibility(View.VISIBLE);
                focusModePanel.setOnClickListener(this);
            } else {
                focusModePanel.setVisibility(View.GONE);
                focusModePanel.setOnClickListener(null);
            }
            refreshPadding();
        }
    }

    /**
     * Visible only in a government environment. Visibility and padding are left alone when the
     * view or the conference context is missing.
     */
    private void updateGovIndicator() {
        IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
        if (govIcon != null && confContext != null) {
            govIcon.setVisibility(confContext.isGovEnvironment() ? View.VISIBLE : View.GONE);
            refreshPadding();
        }
    }

    /**
     * Clears the panel first, so every early return below leaves it hidden. It is shown only for a
     * participant who is not an interpreter, who has an active language whose details resolve, and
     * whose container has an activity.
     */
    private void updateInterpretation() {
        if (interpretationPanel == null || languageName == null || languageImage == null) {
            return;
        }
        interpretationPanel.setVisibility(View.GONE);
        if (!ConfUiUtil.isInterpretationEnabled(0)) {
            return;
        }
        InterpretationMgr interpretationMgr = ConfContextManager.getInstance().getConfInst().getInterpretationObj();
        if (interpretationMgr == null) {
            return;
        }

        if (ConfUiUtil.isInterpretationAvailable(interpretationMgr)
                && !ConfUiUtil.isInterpreter(interpretationMgr)) {
            // The value -1 from getParticipantActiveLan is treated as no active language, which
            // leaves the panel hidden.
            int activeLan = interpretationMgr.getParticipantActiveLan();
            if (activeLan != -1) {
                // it means the language exists
                ConfAppProtos.CustomInterpreteLanInfo customLan = interpretationMgr.getInterpreteLanDetailByIntID(activeLan);
                if (customLan == null) {
                    return;
                }
                // The icon content is drawn into languageImage by the interpretation manager
                // before the name is applied.
                interpretationMgr.setIcon(languageImage, customLan.getIconContent());
                String name = customLan.getDisplayName();
                if (!ZmStringUtils.isEmptyOrNull(name)) {
                    // Names longer than 8 characters are cut to their first 5 characters plus an
                    // ellipsis. For example, a 10-character name becomes 5 characters followed by
                    // "...", while an 8-character name is kept whole.
                    if (name.length() > 8) {
                        name = name.substring(0, 5) + "...";
                    }
                    if (languageName != null) {
                        languageName.setText(name);
                    }
                }
                Activity activity = getActivity();
                if (activity != null) {
                    // The content description is formatted with the possibly shortened name, and
                    // the panel becomes visible in the same step.
                    interpretationPanel.setContentDescription(activity.getResources().getString(R.string.zm_accessibility_language_interpretation_88102, name));
                    interpretationPanel.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void updatePollIndicator() {
        if (pollIndicator != null) {
            // Follows ConfUiUtil.isPollingEnabled on every call, with no early return once the
            // view exists.
            pollIndicator.setVisibility(ConfUiUtil.isPollingEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * show the unmute button
     */
    private void updateUnmuteButton() {
        if (unmuteImage == null) {
            return;
        }
        final AudioSessionMgr audioSessionMgr = ConfContextManager.getInstance().getAudioSessionMgr();
        if (audioSessionMgr != null) {
            // Padding is recomputed only when the audio session manager exists. Without it, both
            // visibility and padding stay as they were.
            unmuteImage.setVisibility(audioSessionMgr.canHostCohostUnmuteMeDirectly() ? View.VISIBLE : View.GONE);
            refreshPadding();
        }
    }

    /**
     * Re-shows the archive tip anchored to R.id.imgArchive, but only while the archive icon is
     * visible and the user is not in a breakout room, practice mode or backstage.
     */
    private void updateArchiveTip() {
        if (archiveView == null) {
            return;
        }
        if (ConfUiUtil.isInBreakout() || ConfUiUtil.isInPracticeMode() || ConfUiUtil.isInBackstage()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        final AudioViewModel audioViewModel = (AudioViewModel) ViewModelManager.getInstance().getViewModel(activity, AudioViewModel.class.getName());
        if (audioViewModel == null) {
            return;
        }

        // An open tip is dismissed before being shown again, so its text always reflects the
        // latest tip stored in AudioViewModel. A null tip is shown as an empty string.
        if (archiveView.getVisibility() == View.VISIBLE) {
            if (TipMessageDialog.isShowing(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name())) {
                TipMessageDialog.dismiss(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name());
            }
            TipMessageDialog.show(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name(),
                    "", audioViewModel.getArchiveTip() == null ? "" : audioViewModel.getArchiveTip(), R.id.imgArchive, 1);
        }
    }

    /**
     * Six integer-keyed observers, each mapped to one refresh method. None of them uses its
     * payload except to check it for null.
     */
    private void registerConfObservers(@Nullable ZMActivity zmActivity) {
        SparseArray<Observer> commandRoutes = new SparseArray<>();
        commandRoutes.put(56, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_LOBBY_STATUS_CHANGED");
                    return;
                }
                updateLobbyView(false);
            }
        });
        commandRoutes.put(200, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_VIDEO_FOCUS_MODE_CHANGED");
                    return;
                }
                updateFocusMode();
            }
        });
        commandRoutes.put(166, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_BANDWIDTH_LIMIT_STATUS_CHANGED");
                    return;
                }
                updateBandwidthLimit(false);
            }
        });
        commandRoutes.put(164, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_NDI_BROADCAST_STATUS_CHANGED");
                    return;
                }
                onNdiBroadcastStatusChanged();
            }
        });
        commandRoutes.put(51, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ZMActivity activity = getActivity();
                if (aBoolean == null || activity == null) {
                    // Unlike the other routes in this table, a null payload or a missing activity
                    // here throws NullPointerException out of the observer.
                    throw new NullPointerException("CMD_CONF_LIVESTREAM_STATUS_CHANGED");
                }
                updateLiveStreamButton(false);
            }
        });
        commandRoutes.put(28, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ZMActivity activity = getActivity();
                if (aBoolean == null || activity == null) {
                    throw new NullPointerException("CMD_SHOW_PARCTICESESSION_STATUS_CHANGED");
                }
                updateBackstageOnAir();
            }
        });
        stateLiveData.observeConfCmd(zmActivity, zmActivity, commandRoutes);
    }

    /**
     * A single route: an archive error hides the archive icon. Objects.requireNonNull throws with
     * the route name when the payload is null.
     */
    private void registerDialogLiveData(@NonNull ZMActivity zmActivity) {
        HashMap<ZmConfDialogLiveDataType, Observer> commandRoutes = new HashMap<>();
        commandRoutes.put(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG, new Observer<ArchiveErrorInfo>() {
            @Override
            public void onChanged(ArchiveErrorInfo errorInfo) {
                Objects.requireNonNull(errorInfo, "SHOW_ARCHIVE_ERROR_DIALOG");

                if (archiveView != null) {
                    archiveView.setVisibility(View.GONE);
                }
            }
        });
        stateLiveData.observeDialogs(zmActivity, zmActivity, commandRoutes);
    }

    /**
     * Routes conference live data events to the matching update methods. Some of them ignore their
     * payload entirely, so even a null value still triggers the refresh.
     */
    private void registerConfLiveData(@NonNull ZMActivity zmActivity) {
        HashMap<ZmConfLiveDataType, Observer> commandRoutes = new HashMap<>();
        commandRoutes.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED, new Observer<CountStateInfo>() {
            @Override
            public void onChanged(CountStateInfo countStateInfo) {
                if (countStateInfo == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_POLLING_STATUS_CHANGED");
                    return;
                }
                updatePollIndicator();
            }
        });
        // The payload is not read, so any value, including null, re-evaluates the record status.
        commandRoutes.put(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                updateRecordStatus();
            }
        });
        commandRoutes.put(ZmConfLiveDataType.CENTER_STARTING_RECORD, new Observer<StartRecordInfo>() {
            @Override
            public void onChanged(StartRecordInfo startRecordInfo) {
                // The payload is passed straight through, and updateStartingRecord reads it
                // without a null check.
                updateStartingRecord(startRecordInfo);
            }
        });

        commandRoutes.put(ZmConfLiveDataType.CONF_APP_LIST_UPDATED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean confAppListUpdated) {
                if (confAppListUpdated == null) {
                    ZmExceptionDumpUtils.throwNullPointException("initConfUICmdLiveData");
                    return;
                }
                // The Boolean decides whether updateViewAppsButton may reveal the icon and its
                // tip. A false value changes visibility only when no conference app manager
                // exists.
                updateViewAppsButton(confAppListUpdated);
            }
        });

        commandRoutes.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_ARCHIVE, new Observer<ArchiveRefreshInfo>() {
            @Override
            public void onChanged(ArchiveRefreshInfo archiveRefreshInfo) {
                if (archiveRefreshInfo == null) {
                    ZmExceptionDumpUtils.throwNullPointException("MEETING_STATUS_REFRESH_ARCHIVE");
                    return;
                }
                MeetingStatusViewModel statusViewModel =
                        (MeetingStatusViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), MeetingStatusViewModel.class.getName());
                if (statusViewModel != null) {
                    // The received ArchiveRefreshInfo is forwarded unchanged. The view model's
                    // result comes back later through MEETING_STATUS_HANDLE_ARCHIVE into
                    // updateArchiveStatus.
                    statusViewModel.refreshArchive(archiveRefreshInfo);
                }
            }
        });

        commandRoutes.put(ZmConfLiveDataType.UPDATE_UI_WHEN_SESSION_READY, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Uses the non-silent refresh, so tips, announcements and alerts may appear when
                // the session becomes ready.
                refreshAllUi();
            }
        });

        commandRoutes.put(ZmConfLiveDataType.INTERPRETATION_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                updateInterpretation();
            }
        });

        commandRoutes.put(ZmConfLiveDataType.MEETING_STATUS_HANDLE_ARCHIVE, new Observer<ArchiveStatusInfo>() {
            @Override
            public void onChanged(ArchiveStatusInfo archiveStatusInfo) {
                if (archiveStatusInfo == null) {
                    ZmExceptionDumpUtils.throwNullPointException("MEETING_STATUS_HANDLE_ARCHIVE");
                    return;
                }
                updateArchiveStatus(archiveStatusInfo);
            }
        });

        commandRoutes.put(ZmConfLiveDataType.AUDIO_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    ZmExceptionDumpUtils.throwNullPointException("MEETING_STATUS_HANDLE_ARCHIVE");
                    return;
                }
                // The dump label here names the archive route, but the observer only refreshes the
                // unmute button.
                updateUnmuteButton();
            }
        });

        stateLiveData.observeConfLiveData(zmActivity, zmActivity, commandRoutes);
    }

    /**
     * Routes UI command events. Several of them re-run the green room prompt and backstage
     * refreshes because share and backstage changes affect both.
     */
    private void registerConfUiCmd(@NonNull ZMActivity zmActivity) {
        HashMap<ZmConfUICmdType, Observer> commandRoutes = new HashMap<>();
        commandRoutes.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A change to the view-only talk state re-checks both the record status and the
                // lobby panel, with the lobby check silent off.
                updateRecordStatus();
                updateLobbyView(false);
            }
        });
        commandRoutes.put(ZmConfUICmdType.ON_REQUEST_CONF_APP_LIST, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success == null) {
                    ZmExceptionDumpUtils.throwNullPointException("initConfUICmdLiveData");
                    return;
                }
                // Receives the result of the app list request made in requestConfAppList.
                // showConfAppsDialog hides the waiting dialog and then shows either the list or an
                // error.
                showConfAppsDialog(success);
            }
        });
        commandRoutes.put(ZmConfUICmdType.ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT, new Observer<BackstageResultInfo>() {
            @Override
            public void onChanged(BackstageResultInfo backstageResultInfo) {
                if (backstageResultInfo == null) {
                    ZmExceptionDumpUtils.throwNullPointException("initConfUICmdLiveData");
                    return;
                }
                updateGrPrompt();
                updateBackstageOnAir();
                MeetingUIHelper.refreshBackstageStatus(getActivity(), presentingPrompt, presentingAvatar, watchWebinarText);
                MeetingStatusViewModel statusViewModel =
                        (MeetingStatusViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), MeetingStatusViewModel.class.getName());
                IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
                if (statusViewModel != null && confContext != null) {
                    // The archive disclaimer is requested only for non-panelists who joined
                    // themselves and when the conference asks for it. For example, needPrompt
                    // true, panelist false and selfJoined true gives show true; a panelist always
                    // gets false.
                    boolean show = confContext.needPromptArchiveDisclaimer() && !backstageResultInfo.isPanelist() && backstageResultInfo.isSelfJoined();
                    ArchiveRefreshInfo archiveRefreshInfo = new ArchiveRefreshInfo(true, show);
                    statusViewModel.refreshArchive(archiveRefreshInfo);
                }
            }
        });

        commandRoutes.put(ZmConfUICmdType.SHARE_ACTIVE_USER_CHANGED, new Observer<ShareStatusInfo>() {
            @Override
            public void onChanged(ShareStatusInfo shareStatusInfo) {
                if (shareStatusInfo == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_ACTIVE_USER_CHANGED");
                    return;
                }
                updateGrPrompt();
                MeetingUIHelper.refreshBackstageStatus(getActivity(), presentingPrompt, presentingAvatar, watchWebinarText);
            }
        });
        stateLiveData.observeConfUICmd(zmActivity, zmActivity, commandRoutes);
    }

    /**
     * Registered through paddingLiveData rather than stateLiveData, and refreshes backstage status
     * only when the share session's conference instance type equals 4.
     */
    private void registerShareLiveData(ZMActivity zmActivity) {
        HashMap<ZmShareLiveDataType, Observer> commandRoutes = new HashMap<>();
        commandRoutes.put(ZmShareLiveDataType.SHARE_EVENT_SHARE_STATE_CHANGE_IN_GREENROOM, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (ConfContextManager.getInstance().getShareSessionMgr().getConfinstType() == 4) {
                    MeetingUIHelper.refreshBackstageStatus(getActivity(), presentingPrompt, presentingAvatar, watchWebinarText);
                }
            }
        });
        paddingLiveData.observeShareLiveData(zmActivity, zmActivity, commandRoutes);
    }


    /**
     * Caches every view it uses from the parent and wires clicks, then calls initData as its final
     * step. Several views are used without a null check, including viewAppsImage, liveStreamPanel,
     * interpretationPanel, archiveView, pollIndicator, shareCameraButton, switchToShareButton and
     * backToCallButton, so the layout must contain them.
     */
    @Override
    public void attachTo(@NonNull ViewGroup parent) {
        super.attachTo(parent);
        // The top status container is attached to the same parent right after the base class,
        // before any of this class's own views are looked up.
        topStatusContainer.attachTo(parent);

        startingRecordText = parent.findViewById(R.id.txtStartingRecord);

        topLeftFlow = parent.findViewById(R.id.flowtopleft);

        ndiImage = parent.findViewById(R.id.imgNDI);
        if (ndiImage != null) {
            ndiImage.setOnClickListener(this);
        }

        govIcon = parent.findViewById(R.id.imgGov);
        recordPanel = parent.findViewById(R.id.panelRecordBtn);
        recordAnimImage = parent.findViewById(R.id.imgRecordAnim);
        focusModePanel = parent.findViewById(R.id.panelFocusMode);
        viewAppsImage = parent.findViewById(R.id.imgViewApps);
        viewAppsImage.setOnClickListener(this);
        liveStreamPanel = parent.findViewById(R.id.panelLiveStream);
        liveStreamPanel.setOnClickListener(this);
        lobbyPanel = parent.findViewById(R.id.panelLobby);
        if (lobbyPanel != null) {
            lobbyPanel.setOnClickListener(this);
        }
        bandwidthLimitImage = parent.findViewById(R.id.imgBandwidthLimit);
        audioWatermarkImage = parent.findViewById(R.id.imgAudioWatermark);
        unmuteImage = parent.findViewById(R.id.imgUnmuteBtn);
        interpretationPanel = parent.findViewById(R.id.showInterpretationLanguage);
        languageImage = parent.findViewById(R.id.showLanguageImg);
        languageName = parent.findViewById(R.id.showLanguageName);
        interpretationPanel.setOnClickListener(this);
        pollIndicator = parent.findViewById(R.id.pollIndicator);
        archiveView = parent.findViewById(R.id.imgArchive);
        archiveView.setOnClickListener(this);
        backstagePrompt = parent.findViewById(R.id.backstagePropmt);
        backstageOnAirView = parent.findViewById(R.id.backstageOnAir);

        ZMActivity activity = getActivity();
        if (activity != null && backstagePrompt != null) {
            // The prompt text is set once at attach time and needs both the activity and the
            // prompt view.
            ActivityUtil.setPromptText(activity, backstagePrompt);
        }

        presentingPrompt = parent.findViewById(R.id.presentingPropmt);
        if (presentingPrompt != null) {
            presentingPrompt.setOnClickListener(this);
        }

        presentingAvatar = parent.findViewById(R.id.presentingAvatar);
        if (presentingAvatar != null) {
            presentingAvatar.setOnClickListener(this);
        }

        watchWebinarText = parent.findViewById(R.id.backstageWatchWebinar);
        if (watchWebinarText != null) {
            watchWebinarText.setOnClickListener(this);
        }

        // The poll indicator is wired here, later than its lookup, but still before initData can
        // trigger any update that shows it.
        pollIndicator.setOnClickListener(this);

        shareCameraButton = parent.findViewById(R.id.btnShareCamera);
        shareCameraButton.setOnClickListener(this);

        controlCameraButton = parent.findViewById(R.id.btnControlCamera);

        switchToShareButton = parent.findViewById(R.id.btnSwitchToShare);
        switchToShareButton.setOnClickListener(this);
        // In device test mode the button is hidden at attach time. updateSwitchToShareButton does
        // not check this mode, so a later call recomputes visibility from its own conditions.
        if (ConfDataHelper.getInstance().isDeviceTestMode()) {
            switchToShareButton.setVisibility(View.GONE);
        }

        backToCallButton = parent.findViewById(R.id.btn_back_to_call);
        // The initial state comes from the current phone call. After that, callEventObserver
        // updates it from SIP call events, and a click returns to the call.
        backToCallButton.setVisibility(PTAppDelegation.getInstance().hasActivePhoneCall() ? View.VISIBLE : View.GONE);
        backToCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTAppDelegation.getInstance().backToPhoneCall();
            }
        });

        if (controlCameraButton != null) {
            ZmViewUtils.enableViewTouchAlphaEffect(controlCameraButton);
        } else {
            ZmExceptionDumpUtils.throwNullPointException("btnControlCamera");
        }
        // Must come after every findViewById above, since the registered observers and update
        // methods read these fields.
        initData();
    }

    /**
     * Runs on every resume. It re-evaluates the switch-to-share button, watermark and unmute icon
     * each time, but the archive refresh only the first time.
     */
    public void onResumeRefresh() {
        updateSwitchToShareButton();
        if (!archiveRefreshedOnResume) {
            archiveRefreshedOnResume = true;
            MeetingStatusViewModel statusViewModel =
                    (MeetingStatusViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), MeetingStatusViewModel.class.getName());
            if (statusViewModel != null) {
                statusViewModel.refreshArchive(new ArchiveRefreshInfo(false, false));
            }
        }
        updateAudioWatermark();
        updateUnmuteButton();
    }

    /**
     * The button is visible only when all four conditions hold: screen sharing is allowed, audio
     * share is supported, the meeting controls are visible, and immersive mode is not applied. A
     * missing button or control container is reported and left unchanged.
     */
    private void updateSwitchToShareButton() {
        ConfContextViewModel contextViewModel = (ConfContextViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), ConfContextViewModel.class.getName());
        if (contextViewModel == null) {
            return;
        }
        ControlContainer controlContainer = getMeetingControlContainer();
        if (switchToShareButton == null || controlContainer == null) {
            ZmExceptionDumpUtils.throwNullPointException("updateSwitchToShareButton");
            return;
        }

        if (!contextViewModel.getMeetingInfo().isScreenShareAllowed()
                || !AudioShareChecker.isAudioShareSupported()
                || !controlContainer.isControlsVisible()
                || ImmersiveManager.getInstance().isApplied()) {
            switchToShareButton.setVisibility(View.GONE);
        } else {
            switchToShareButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The plural resource picks its form from count and also formats count into the text. For
     * example, 1 uses the singular form and 3 the plural form. The tip shows a tick for 3000 ms.
     */
    private void showInvitationsSent(int count) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String msg = activity.getResources().getQuantityString(R.plurals.zm_msg_invitations_sent, count, count);
        TipMessageDialog.show(activity.getSupportFragmentManager(),
                "tip_invitations_sent", null, msg, R.drawable.zm_ic_tick, 0, 0, 3000);
    }


    /**
     * Adds horizontal padding of zm_margin_smaller_size to the Flow's ConstraintLayout parent when
     * at least one referenced view is VISIBLE, and removes it otherwise. For example, with the gov
     * and NDI icons gone but the lobby panel visible, the loop stops at the lobby and padding is
     * applied. It does nothing when the Flow is not inside a ConstraintLayout or references no
     * ids.
     */
    private void refreshPadding() {
        if (topLeftFlow == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        ViewParent parent = topLeftFlow.getParent();
        if (parent instanceof ConstraintLayout) {
            int[] ids = topLeftFlow.getReferencedIds();
            if (ids == null || ids.length == 0) {
                return;
            }
            ConstraintLayout layout = (ConstraintLayout) parent;
            boolean isNeedExtraPadding = false;
            // Stops at the first visible referenced view. Views missing from the layout count as
            // not visible.
            for (int id : ids) {
                View v = layout.findViewById(id);
                if (v != null && v.getVisibility() == View.VISIBLE) {
                    isNeedExtraPadding = true;
                    break;
                }
            }
            Resources res = activity.getResources();
            if (isNeedExtraPadding) {
                int ppPadding = res.getDimensionPixelSize(R.dimen.zm_margin_smaller_size);
                layout.setPadding(ppPadding, 0, ppPadding, 0);
            } else {
                layout.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Acts only while the conference is connected, outside the green room and with an activity
     * present. Without a conference app manager, the icon and its tip are hidden.
     */
    private void updateViewAppsButton(boolean confAppListUpdated) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (!ConfContextManager.getInstance().getConfInst().isConfConnected()) {
            return;
        }

        if (GRMgr.getInstance().isInGR()) {
            return;
        }

        if (viewAppsImage == null) {
            ZmExceptionDumpUtils.throwNullPointException("refreshImgViewAppsUI");
        }

        CmmConfAppMgr confAppMgr = ConfContextManager.getInstance().getConfMgr().getConfAppMgr();

        if (confAppMgr == null) {
            hideViewAppsTip(activity);
            viewAppsImage.setVisibility(View.GONE);
            return;
        }

        // Only a transition of the icon from not visible to visible does any work, so repeated
        // update events while it is already visible do not restart auto-hide or show the tip
        // again.
        if (confAppListUpdated) {
            if (viewAppsImage.getVisibility() != View.VISIBLE) {

                ControlContainer controlContainer = getMeetingControlContainer();

                if (controlContainer == null) {
                    return;
                }

                // Auto-hide is turned on and restarted with a 5000 ms delay before the icon
                // appears. With no control container, the method returns before showing the icon.
                controlContainer.setAutoHideEnabled(true);
                controlContainer.restartAutoHide(5000L);
                viewAppsImage.setVisibility(View.VISIBLE);
                // Any existing apps tip is dismissed and a new one is shown only when the app
                // manager allows it and the user is not in a breakout room, practice mode or
                // backstage. Showing it marks the tip as shown in the manager.
                if (confAppMgr.canShow() && !ConfUiUtil.isInBreakout() && !ConfUiUtil.isInPracticeMode() && !ConfUiUtil.isInBackstage()) {
                    hideViewAppsTip(activity);

                    TipMessageDialog.show(activity.getSupportFragmentManager(),
                            TipMessageType.TIP_ACCESS_APPS_DES.name(),
                            "", activity.getString(R.string.zm_third_app_notice_tip_285462),
                            R.id.imgViewApps, 1);
                    confAppMgr.setTipShowed(true);
                }
            }
        }
    }

    /**
     * When success is false or no app manager exists, configSuccess stays false and the
     * load-failed alert is shown. The waiting dialog tagged APPS_SIGNALING_TAG is hidden before
     * either outcome.
     */
    private void showConfAppsDialog(boolean success) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        boolean configSuccess = false;

        if (success) {
            CmmConfAppMgr confAppMgr = ConfContextManager.getInstance().getConfMgr().getConfAppMgr();
            if (confAppMgr == null) {
                configSuccess = false;
            } else {
                // The static prepareForAnalysis(false) result decides whether ConfAppsDialog opens
                // or the failure alert appears.
                configSuccess = CmmConfAppMgr.prepareForAnalysis(false);
            }
            ZMLog.i(getLogTag(), "Performance, data parse");
        }
        showWaitingDialog(false, ZmDialogTagType.APPS_SIGNALING_TAG.name());
        if (configSuccess) {
            ConfAppsDialog.show(activity.getSupportFragmentManager());
        } else {
            showWaitingDialog(false, ZmDialogTagType.APPS_SIGNALING_TAG.name());
            new ZMAlertDialog.Builder(activity)
                    .setMessage(R.string.zm_third_app_notice_load_failed_133459)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .show();

        }
    }


    /**
     * The silent refresh: passing true to the lobby, live stream and bandwidth updates suppresses
     * their tips, announcements and alerts. Unlike refreshAllUi, it does not touch archive,
     * backstage or NDI view model state.
     */
    @Override
    public void refresh() {
        updateFocusMode();
        updatePollIndicator();
        updateLiveStreamButton(true);
        updateGovIndicator();
        updateNdiIndicator();
        updateLobbyView(true);
        updateGrPrompt();
        updateBackstageOnAir();
        updateRecordStatus();
        updateBandwidthLimit(true);
        updateNdiIndicator();
    }

    /**
     * Shows or hides the lobby panel from LobbyUIInfo and always recomputes padding afterwards.
     * The lobby tip, shown for 4000 ms, appears only when the call is not silent and the
     * ConfDataHelper flag says it has not been shown yet. The flag is set right after, so the tip
     * appears at most once while that flag stays set.
     */
    private void updateLobbyView(boolean isSilent) {
        ZMActivity activity = getActivity();
        if (lobbyPanel != null && activity != null) {

            LobbyViewModel model = (LobbyViewModel) ViewModelManager.getInstance().getViewModel(activity, LobbyViewModel.class.getName());
            if (model == null) {
                ZmExceptionDumpUtils.throwNullPointException("refreshLobbyView");
                return;
            }
            LobbyUIInfo uiInfo = model.getLobbyUIInfo();
            if (uiInfo.isShowLobby()) {
                lobbyPanel.setVisibility(View.VISIBLE);
                if (!isSilent && !ConfDataHelper.getInstance().isLobbyTipHasShown()) {
                    String tipStr;
                    if (uiInfo.isWebinar()) {
                        tipStr = activity.getString(R.string.zm_lobby_webinar_297019);
                    } else {
                        tipStr = activity.getString(R.string.zm_lobby_meeting_297019);
                    }
                    TipDialog.show(activity.getSupportFragmentManager(), tipStr, 4000, false);
                    ConfDataHelper.getInstance().setLobbyTipHasShown(true);
                }
            } else {
                lobbyPanel.setVisibility(View.GONE);
            }
            refreshPadding();
        }
    }

    /**
     * Driven by toolbar visibility. Hiding the toolbar dismisses the apps tip. The icon is visible
     * only when the toolbar is shown and view apps is enabled. The switch-to-share button and
     * top status container are refreshed in every case.
     */
    private void updateViewAppsButtonState(boolean isShown) {
        ZMActivity activity = getActivity();

        if (viewAppsImage != null) {
            CmmConfAppMgr confAppMgr = ConfContextManager.getInstance().getConfMgr().getConfAppMgr();
            if (confAppMgr == null) {
                viewAppsImage.setVisibility(View.GONE);
            } else {
                boolean isViewAppsEnabled = false;
                if (!isShown && activity != null) {
                    hideViewAppsTip(activity);
                }
                ConfUiViewModel viewModel = (ConfUiViewModel) ViewModelManager.getInstance().getViewModel(activity, ConfUiViewModel.class.getName());
                if (viewModel != null) {
                    isViewAppsEnabled = viewModel.isViewAppsEnabled();
                }

                if (isShown && isViewAppsEnabled) {
                    viewAppsImage.setVisibility(View.VISIBLE);
                } else {
                    viewAppsImage.setVisibility(View.GONE);
                }
            }
        } else {
            ZmExceptionDumpUtils.throwNullPointException("onToolbarVisibilityChanged");
        }
        updateSwitchToShareButton();
        topStatusContainer.refresh();
    }

    /**
     * Ignores all of its arguments and performs the silent refresh.
     */
    public void onStateUpdated(@NonNull Context origContext, @NonNull UIStatusInfo uiStatusInfo, boolean isInit) {
        refresh();

    }

    /**
     * Handles three cases. When not archiving and the time is 0, the tip and icon are hidden; when
     * not archiving with any other time, nothing changes. When archiving with time 0, the generic
     * tip text is used. When archiving with a nonzero time, a tip string is built from the
     * conference status and, if it is not empty, shown together with an optional reminder dialog.
     */
    private void updateArchiveStatus(@NonNull ArchiveStatusInfo archiveStatusInfo) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        final AudioViewModel audioViewModel = (AudioViewModel) ViewModelManager.getInstance().getViewModel(activity, AudioViewModel.class.getName());
        if (!archiveStatusInfo.isArchiving()) {
            if (archiveStatusInfo.getArchiveTime() == 0) {
                if (TipMessageDialog.isShowing(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name())) {
                    TipMessageDialog.dismiss(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name());
                }

                if (archiveView != null) {
                    archiveView.setVisibility(View.GONE);
                }
            }
            return;
        }

        // With time 0, the plain zm_archive_tip_185482 string becomes the stored tip. If the tip
        // is already showing and isShowTip is also true, updateArchiveTip runs twice, and each run
        // dismisses and re-shows the tip.
        if (archiveStatusInfo.getArchiveTime() == 0) {
            String archiveStr = activity.getString(R.string.zm_archive_tip_185482);
            if (audioViewModel != null) {
                audioViewModel.setArchiveTip(archiveStr);
            }
            if (archiveView != null) {
                archiveView.setVisibility(View.VISIBLE);
            } else {
                ZmExceptionDumpUtils.throwNullPointException("refreshArchive");
            }

            if (TipMessageDialog.isShowing(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name())) {
                updateArchiveTip();
            }
            if (archiveStatusInfo.isShowTip()) {
                updateArchiveTip();
            }
            return;
        }

        IDefaultConfStatus confStatus = ConfContextManager.getInstance().getConfStatus();
        if (confStatus != null && archiveView != null) {
            // Both the plain and HTML tips are derived from the same archive time. The plain
            // string decides visibility and is carried by the reminder dialog, while the HTML
            // version is stored as the tip text.
            String archiveTip = ConfUiUtil.getArchiveTipString(activity, confStatus, archiveStatusInfo.getArchiveTime());
            if (!ZmStringUtils.isEmptyOrNull(archiveTip)) {
                CharSequence archiveTipHtml = MeetingUIHelper.getArchiveTipHtml(activity, confStatus, archiveStatusInfo.getArchiveTime(), archiveTip);

                final AudioViewModel viewModel = (AudioViewModel) ViewModelManager.getInstance().getViewModel(activity, AudioViewModel.class.getName());
                if (viewModel != null) {
                    viewModel.setArchiveTip(archiveTipHtml);
                }
                archiveView.setVisibility(View.VISIBLE);
                if (TipMessageDialog.isShowing(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name())) {
                    updateArchiveTip();
                }
            } else {
                archiveView.setVisibility(View.GONE);
            }
            // The reminder path stops in a breakout room or when the tip is empty. It then shows
            // the tip and skips the reminder dialog if ConfUiViewModel reports that a reminder is
            // shown or ConfUiUtil reports the reminder as suppressed for this time.
            if (archiveStatusInfo.isShowTip()) {
                if (ConfUiUtil.isInBreakout()) {
                    return;
                }
                if (ZmStringUtils.isEmptyOrNull(archiveTip)) {
                    return;
                }
                updateArchiveTip();
                ConfUiViewModel confUiViewModel = (ConfUiViewModel) ViewModelManager.getInstance().getViewModel(activity, ConfUiViewModel.class.getName());
                if (confUiViewModel != null) {
                    boolean isShowReminder = confUiViewModel.checkShowReminder(R.string.zm_alert_remind_archived_title_webinar_267230, CommonConstants.DEFAULT_DELAY);
                    if (isShowReminder) {
                        return;
                    }
                }
                if (ConfUiUtil.isArchiveReminderSuppressed(confStatus, archiveStatusInfo.getArchiveTime())) {
                    return;
                }
                if (audioViewModel != null) {
                    audioViewModel.showDialog(new DialogInfo(ZmDialogFragmentType.ARCHIVE_REMINDER, archiveTip));
                }
            }
        }
    }


    /**
     * Visibility follows confStatus.isNDIBroadcasting. The value is logged on each call, and
     * padding is recomputed only when the conference status exists.
     */
    private void updateNdiIndicator() {
        if (ndiImage == null) {
            return;
        }
        IDefaultConfStatus confStatus = ConfContextManager.getInstance().getConfStatus();
        if (confStatus == null) {
            return;
        }
        ZMLog.d(getLogTag(), "updateNDIIndicator: confStatus.isNDIBroadcasting()" + confStatus.isNDIBroadcasting());
        ndiImage.setVisibility(confStatus.isNDIBroadcasting() ? View.VISIBLE : View.GONE);
        refreshPadding();
    }


    /**
     * Skips everything when initialized is false. Otherwise it releases the top container, drops
     * all pending handler callbacks so no delayed refresh or tip can run, and finally calls the
     * base release.
     */
    @Override
    public void release() {
        if (!initialized) {
            return;
        }

        topStatusContainer.release();
        handler.removeCallbacksAndMessages(null);
        super.release();
    }

    /**
     * Attendees and practice mode always hide the panel. A missing conference status leaves it
     * unchanged. Otherwise live and connecting both show it with different descriptions, and
     * anything else hides it. Only the live and not-live cases announce their state, and only when
     * not silent.
     */
    private void updateLiveStreamButton(boolean isSilent) {
        if (liveStreamPanel == null) {
            return;
        }

        ConfContextViewModel confContextViewModel = (ConfContextViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), ConfContextViewModel.class.getName());
        if (confContextViewModel != null) {
            // The attendee check runs only when the conference context view model exists. Without
            // it, the remaining checks still decide.
            if (confContextViewModel.getMeetingInfo().isAttendee()) {
                liveStreamPanel.setVisibility(View.GONE);
                return;
            }
        }

        if (ConfUiUtil.isInPracticeMode()) {
            liveStreamPanel.setVisibility(View.GONE);
            return;
        }

        IDefaultConfStatus confStatus = ConfContextManager.getInstance().getConfStatus();
        if (confStatus == null) {
            return;
        }

        ContextWrapper context = VideoBoxApplication.getNonNullInstance();
        if (confStatus.isLiveOn()) {
            liveStreamPanel.setVisibility(View.VISIBLE);
            String liveText = ConfUiUtil.getLiveStreamInfo();
            // The content description joins the live button label with the stream info text
            // returned by ConfUiUtil.getLiveStreamInfo.
            liveStreamPanel.setContentDescription(context.getString(R.string.zm_live_btn_159402) + context.getString(R.string.zm_lbl_live_stream_info, liveText));
            if (!isSilent) {
                MeetingUIHelper.announceLiveStreamState(true, liveStreamPanel);
            }
        } else if (confStatus.isLiveConnecting()) {
            liveStreamPanel.setVisibility(View.VISIBLE);
            liveStreamPanel.setContentDescription(context.getString(R.string.zm_live_btn_159402) + context.getString(R.string.zm_lbl_live_connecting));
        } else {
            liveStreamPanel.setVisibility(View.GONE);
            // Any non-silent call while not live and not connecting announces the off state, even
            // when the panel was already hidden.
            if (!isSilent) {
                MeetingUIHelper.announceLiveStreamState(false, liveStreamPanel);
            }
        }
        refreshPadding();
    }


    /**
     * The icon follows isBandwidthLimitEnabled. The alert shows only in the non-silent case and
     * while getShowBandwidthLimitAgain is true; picking one of the three messages sets that flag
     * to false, so later calls stay quiet. Padding is recomputed even when the conference status
     * is missing.
     */
    private void updateBandwidthLimit(boolean isSilent) {
        if (bandwidthLimitImage == null) {
            return;
        }
        IDefaultConfStatus confStatus = ConfContextManager.getInstance().getConfStatus();
        if (confStatus != null) {
            if (confStatus.isBandwidthLimitEnabled()) {
                bandwidthLimitImage.setVisibility(View.VISIBLE);
                if (!isSilent) {
                    MyBandwidthLimitInfo info = confStatus.getMyBandwidthLimitInfo();
                    if (confStatus.getShowBandwidthLimitAgain()) {
                        // Checked from most to least specific. Send and receive both disabled
                        // gives the combined message, and only if that does not match are
                        // send-only and then receive-only tried. With neither disabled, the flag
                        // stays true.
                        if (info.isDisableSendVideo() && info.isDisableReceiveVideo()) {
                            showBandwidthAlert(R.string.zm_alert_bandwidth_send_receive_video_disabled_title_82445,
                                    R.string.zm_alert_bandwidth_send_receive_video_disabled_msg_82445);
                            confStatus.setShowBandwidthLimitAgain(false);
                        } else if (info.isDisableSendVideo()) {
                            showBandwidthAlert(R.string.zm_alert_bandwidth_send_video_disabled_title_82445, R.string.zm_alert_bandwidth_send_video_disabled_msg_82445);
                            confStatus.setShowBandwidthLimitAgain(false);
                        } else if (info.isDisableReceiveVideo()) {
                            showBandwidthAlert(R.string.zm_alert_bandwidth_receive_video_disabled_title_82445, R.string.zm_alert_bandwidth_receive_video_disabled_msg_82445);
                            confStatus.setShowBandwidthLimitAgain(false);
                        }
                    }
                }
            } else {
                bandwidthLimitImage.setVisibility(View.GONE);
            }
        } else {
            ZMLog.w(getLogTag(), "handleBandwidthLimit: confStatus == null");
        }
        refreshPadding();
    }

    /**
     * Returns in a breakout room or practice mode, while the caller still clears the show-again
     * flag, so a skipped alert is not raised again later. The non-cancelable dialog is handed to
     * AudioViewModel under BANDWIDTH_LIMIT_DISABLE_VIDEO rather than shown here.
     */
    private void showBandwidthAlert(int title, int message) {
        if (ConfUiUtil.isInBreakout()
                || ConfUiUtil.isInPracticeMode()) {
            return;
        }

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(activity)
                .setMessage(message)
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_ok, null);

        final AudioViewModel audioViewModel = (AudioViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), AudioViewModel.class.getName());
        if (audioViewModel != null) {
            audioViewModel.showAlertDialog(new AlertDialogData(builder, ZmAlertDialogType.BANDWIDTH_LIMIT_DISABLE_VIDEO));
        }
    }

    /**
     * Shows "starting record" with the user's name or hides the label, then always schedules
     * refreshRecordStatus after CommonConstants.DEFAULT_DELAY. That refresh runs
     * updateRecordStatus, which sets the label INVISIBLE again, so the label lasts about that
     * delay.
     */
    private void updateStartingRecord(@NonNull StartRecordInfo startRecordInfo) {
        if (startRecordInfo.isShow()) {
            if (startingRecordText != null) {
                // ZmStringUtils.safeString is applied to the user name before it is formatted into
                // the label.
                String startingText = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_lbl_starting_record, ZmStringUtils.safeString(startRecordInfo.getUserName()));
                startingRecordText.setText(startingText);
                startingRecordText.setVisibility(View.VISIBLE);
            }
        } else {
            if (startingRecordText != null) {
                startingRecordText.setVisibility(View.INVISIBLE);
            }
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshRecordStatus();
            }
        }, CommonConstants.DEFAULT_DELAY);
    }

    /**
     * Applies the record status only while the activity reports itself active. If the record panel
     * is then on screen, auto-hide is restarted with a 0 delay.
     */
    private void refreshRecordStatus() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isActive()) {
            updateRecordStatus();
            if (recordPanel != null && recordPanel.isShown()) {
                ControlContainer controlContainer = getMeetingControlContainer();
                if (controlContainer != null) {
                    controlContainer.restartAutoHide(0);
                }
            }
        }
    }

    /**
     * Hides the panel for attendees or when the recording indicator is off, and otherwise shows
     * it. Then, for the current user's recording, it sets the click listener, animation and
     * description by state: connecting means no click and a preparing description; paused stops
     * the red dot; active starts the animation. Without a current-user recording, the animation is
     * cleared and clicks are disabled.
     */
    private void updateRecordButton(@NonNull RecordStatusInfo statusInfo) {
        if (recordPanel == null) {
            return;
        }
        ConfContextViewModel contextViewModel = (ConfContextViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), ConfContextViewModel.class.getName());
        if (contextViewModel == null) {
            return;
        }
        if (contextViewModel.getMeetingInfo().isAttendee() || !statusInfo.isRecordingIndicatorShown()) {
            recordPanel.setVisibility(View.GONE);
        } else {
            recordPanel.setVisibility(View.VISIBLE);
        }

        ContextWrapper context = VideoBoxApplication.getNonNullInstance();
        if (statusInfo.isCurUserRecording()) {
            if (statusInfo.isCmrInConnecting()) {
                recordPanel.setOnClickListener(null);
                recordPanel.setContentDescription(context.getString(R.string.zm_record_status_preparing) + context.getString(R.string.zm_lbl_recording));
            } else {
                recordPanel.setOnClickListener(this);
                if (statusInfo.isCmrPaused()) {
                    if (recordAnimImage != null) {
                        recordAnimImage.clearAnimation();
                    }
                    recordPanel.setContentDescription(context.getString(R.string.zm_record_status_paused));
                } else {
                    // The animation is loaded from recordAnimResId on each call, while the
                    // recording is neither connecting nor paused.
                    Animation animation = AnimationUtils.loadAnimation(context, recordAnimResId);
                    if (recordAnimImage != null) {
                        recordAnimImage.startAnimation(animation);
                    }
                    recordPanel.setContentDescription(context.getString(R.string.zm_record_status_recording));
                }
            }
        } else {
            if (recordAnimImage != null) {
                recordAnimImage.clearAnimation();
            }
            recordPanel.setOnClickListener(null);
            recordPanel.setContentDescription(context.getString(R.string.zm_record_status_recording));
        }
        refreshPadding();
    }


    /**
     * The count comes from the "invitations_count" extra, which defaults to 0. When a screen
     * reader is on, the tip is posted 1000 ms later through the handler, so release can still
     * cancel it.
     */
    private void handleInvitationsResult(@Nullable Intent data) {
        final ZMActivity activity = getActivity();
        if (activity == null || data == null) {
            return;
        }

        final int sentCount = data.getIntExtra("invitations_count", 0);
        if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInvitationsSent(sentCount);
                }
            }, 1000);
        } else {
            showInvitationsSent(sentCount);
        }
    }


    /**
     * Dismisses the apps tip only when the fragment manager reports it as showing.
     */
    private void hideViewAppsTip(@NonNull ZMActivity activity) {
        if (TipMessageDialog.isShowing(activity.getSupportFragmentManager(), TipMessageType.TIP_ACCESS_APPS_DES.name())) {
            TipMessageDialog.dismiss(activity.getSupportFragmentManager(), TipMessageType.TIP_ACCESS_APPS_DES.name());
        }
    }

    /**
     * Selects the SHOW or HIDE waiting-dialog live data from isShown and publishes the tag as its
     * value. Showing and hiding must therefore use the same tag. It does nothing when that live
     * data is absent.
     */
    private void showWaitingDialog(boolean isShown, @NonNull String tag) {

        ZmBaseConfViewModel zmBaseConfViewModel = ViewModelManager.getInstance().getBaseViewModel(getActivity());
        if (zmBaseConfViewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("");
            return;
        }
        ZmMutableLiveData observable = zmBaseConfViewModel.getMutableLiveDataProvider().getDialogLiveData(isShown ? ZmConfDialogLiveDataType.SHOW_WAITING_DIALOG : ZmConfDialogLiveDataType.HIDE_WAITING_DIALOG);
        if (observable == null) {
            return;
        }
        observable.setValue(tag);
    }

    //state event handler
    @NonNull
    private Observer<Boolean> toolbarVisibilityObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isShown) {
            // A null value is dropped silently here, whereas the SIP call observer below reports
            // it.
            if (isShown == null) {
                return;
            }
            updateViewAppsButtonState(isShown);
        }
    };

    /**
     * Bound with observeForever in initData. It drives the back-to-call button from SIP call
     * events, with true showing the button and false hiding it.
     */
    @NonNull
    private Observer<Boolean> callEventObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean show) {
            if (show == null) {
                ZmExceptionDumpUtils.throwNullPointException("SIP_CALL_EVENT");
                return;
            }
            if (backToCallButton != null) {
                backToCallButton.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    };


    /**
     * Turns off the share layout and refreshes it through ShareViewModel. When
     * AudioShareChecker.isSharingEnabled(1) is false, it also sets the scene UI info on the
     * conference context view model and refreshes the backstage prompt.
     */
    private void showMainView() {
        ShareLayoutManager.getInstance().setShareLayoutEnabled(false);
        ShareViewModel shareViewModel = (ShareViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), ShareViewModel.class.getName());
        if (shareViewModel != null) {
            shareViewModel.refreshShareLayout();
        }

        if (!AudioShareChecker.isSharingEnabled(1)) {
            ConfContextViewModel contextViewModel = (ConfContextViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), ConfContextViewModel.class.getName());
            if (contextViewModel != null) {
                contextViewModel.setSceneUIInfo(new ZmSceneUIInfo(2, new ZmMainSceneUIInfo<>(1, null)));
            }
            MeetingUIHelper.refreshBackstageStatus(getActivity(), presentingPrompt, presentingAvatar, watchWebinarText);
        }
    }

    /**
     * The mirror of showMainView: it enables the share layout, refreshes it, and always refreshes
     * the backstage prompt, with no sharing check.
     */
    private void showPresentingView() {
        ShareLayoutManager.getInstance().setShareLayoutEnabled(true);
        ShareViewModel shareViewModel = (ShareViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), ShareViewModel.class.getName());
        if (shareViewModel != null) {
            shareViewModel.refreshShareLayout();
        }
        MeetingUIHelper.refreshBackstageStatus(getActivity(), presentingPrompt, presentingAvatar, watchWebinarText);
    }


}
