package com.belrozo.videobox.conference.ui.state2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.belrozo.videobox.common.ConfConstants;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.report.ZmInMeetingReportMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.GuestRoleVerifyResult;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.controls.MeetingTitleContainer;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.WaitingRoomViewModel;
import com.belrozo.videobox.conference.viewmodel.info.PaddingInfo;
import com.belrozo.videobox.conference.viewmodel.model.data.UnreadMessageInfo;
import com.belrozo.videobox.fragment.WaitingRoomChatDisabledFragment;
import com.belrozo.videobox.fragment.WaitingRoomChatFragment;
import com.belrozo.videobox.helper.ConfLog;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;
import com.belrozo.videobox.meeting.mgr.ConfUiController;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.conf.helper.MeetingUIHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.util.FileImageDrawable;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class WaitingRoomStateContainer extends BaseStateContainer implements View.OnClickListener {

    // unread messages status for the in-room chat button icon,
    // static so it is kept across instances of this container.
    private static boolean hasUnreadMessages = false;

    private View leaveButton = null;
    private TextView meetingNumberText = null;
    private TextView titleText = null;
    private TextView meetingTopicText = null;
    private TextView descriptionText = null;
    private TextView bubbleText = null;
    private ImageView titleIcon = null;
    private ViewGroup topBar = null;

    @Nullable
    private View leftView;
    private ImageView bubbleIcon;
    @Nullable
    private ImageView reportIcon;
    private View descriptionPanel;
    @Nullable
    private View dividerView;
    @Nullable
    private PlayerView videoView;
    @Nullable
    private SimpleExoPlayer player;
    @Nullable
    private ImageButton muteButton;
    @Nullable
    private ProgressBar loadingProgress;
    @Nullable
    private TextView videoStatusText;
    @Nullable
    private View reloadButton;

    private float currentVolume = 0.0f;
    private float volumeBeforeMute = 0.0f;

    private boolean playWhenReady = true;
    private int currentWindowIndex = 0;
    private long playbackPosition = 0;

    private String splashDescription = "";

    private String videoPath = "";

    private int waitingRoomType = 0;
    private int downloadPercent = 0;

    @NonNull
    private MeetingTitleContainer titleContainer = new MeetingTitleContainer();

    @NonNull
    private Handler handler = new Handler();
    PlayerControlView controllerView;
    private ZMAlertDialog alertDialog;

    @NonNull
    private Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (WaitingRoomStateContainer.this.videoView == null) {
                return;
            }
            String stateString = "";
            switch (state) {
                case ExoPlayer.STATE_IDLE:
                    stateString = "ExoPlayer.STATE_IDLE      -";
                    break;
                case ExoPlayer.STATE_BUFFERING:
                    // Toggling GONE then VISIBLE in the same pass requests a fresh layout of the
                    // player view without leaving it hidden.
                    WaitingRoomStateContainer.this.videoView.setVisibility(View.GONE);
                    WaitingRoomStateContainer.this.videoView.setVisibility(View.VISIBLE);
                    stateString = "ExoPlayer.STATE_BUFFERING -";
                    break;
                case ExoPlayer.STATE_READY:
                    WaitingRoomStateContainer.this.videoView.setVisibility(View.GONE);
                    WaitingRoomStateContainer.this.videoView.setVisibility(View.VISIBLE);
                    stateString = "ExoPlayer.STATE_READY     -";
                    break;
                case ExoPlayer.STATE_ENDED:
                    stateString = "ExoPlayer.STATE_ENDED     -";
                    break;
                default:
                    stateString = "UNKNOWN_STATE             -";
                    break;
            }
            ZMLog.d(getLogTag(), "changed state to " + stateString);
        }
    };

    @NonNull
    private Runnable firstFocusRunnable = new Runnable() {
        @Override
        public void run() {
            ZMLog.d(getLogTag(), "mFirstFocusRunnable =" + getActivity());

            ZMActivity activity = getActivity();
            if (!ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
                return;
            }

            if (!activity.isActive()) {
                return;
            }

            if (!ConfUiUtil.isConfUIVisible()) {
                return;
            }

            if (titleText != null) {
                ZmAccessibilityUtils.announceForAccessibilityCompat(
                        titleText,
                        titleText.getContentDescription());
            }
        }
    };
    private void onLeftViewClicked() {
        hideLeftView();
    }

    private void openWaitingRoomChat() {

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        IDefaultConfContext defaultConfContext = ConfContextManager.getInstance().getConfContext();

        // A missing conference context is treated like disabled chat and shows the disabled
        // screen.
        if (defaultConfContext != null && defaultConfContext.isWaitingRoomChatEnabled()) {
            WaitingRoomChatFragment.show(activity, 0, null);
        } else {
            WaitingRoomChatDisabledFragment.show(activity);
        }
    }

    private void toggleMute() {
        ZMLog.d(getLogTag(), "onClickMute ");
        if (player == null) {
            return;
        }
        // Mute state lives in ConfDataHelper rather than on the player, so it holds across
        // released and rebuilt players.
        if(ConfDataHelper.getInstance().isMuted()) {
            currentVolume = volumeBeforeMute;
            player.setVolume(currentVolume);
            ConfDataHelper.getInstance().setIsMuted(false);
            ConfDataHelper.getInstance().setCurrentVolume(currentVolume);
        }else {
            // The current volume is saved before zeroing so unmuting returns to it rather than to
            // full volume.
            volumeBeforeMute = player.getVolume();
            currentVolume = 0;
            player.setVolume(0.0f);

            ConfDataHelper.getInstance().setIsMuted(true);
            ConfDataHelper.getInstance().setCurrentVolume(0);
        }

        updateMuteButton();
    }

    private void reloadVideo() {
        ConfContextManager.getInstance().getConfInst().requestToDownloadWaitingRoomVideo();
        setViewVisibility(loadingProgress, View.VISIBLE);
        setViewVisibility(videoStatusText, View.GONE);
        setViewVisibility(reloadButton, View.GONE);
        // Resets the stored percent so progress from the new download is not skipped as a
        // duplicate of the last value.
        downloadPercent = 0;
    }

    private void startIssueReport() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmInMeetingReportMgr.getInstance().startReport(activity);
    }

    /**
     * Reads play-when-ready, position and window before release(), since the player cannot be
     * queried afterwards, and stores them in ConfDataHelper so a later player or container
     * instance can resume.
     */
    private void releasePlayer() {
        ZMLog.d(getLogTag(), "releasePlayer");
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            ConfDataHelper.getInstance().setIsPlayWhenReady(playWhenReady);
            ZMLog.d(getLogTag(), "releasePlayer mPlayWhenReady= " + playWhenReady);
            playbackPosition = player.getContentPosition();
            currentWindowIndex = player.getCurrentWindowIndex();
            ZMLog.d(getLogTag(), "releasePlayer mPlaybackPosition= " + playbackPosition);

            ConfDataHelper.getInstance().setCurrentWindow(currentWindowIndex);
            ConfDataHelper.getInstance().setPlaybackPosition(playbackPosition);
            // The listener is removed before release so no state callbacks reach this container
            // after the player is gone.
            player.removeListener(playerListener);
            player.release();

            player = null;
        }
    }

    private void updateChatIcon() {
        if (ConfLog.isDarkTheme()) {
            if (bubbleIcon != null) {
                bubbleIcon.setImageResource(R.drawable.zm_icon_waiting_room_chat_white);
            }
        }
    }

    private void updateMuteButton() {
        Activity activity = getActivity();
        if (muteButton == null || activity == null) {
            return;
        }
        if(ConfDataHelper.getInstance().isMuted()) {
            muteButton.setImageResource(R.drawable.zm_icon_mute);
            muteButton.setContentDescription(activity.getResources().getString(R.string.zm_mi_unmute));
        }else {
            muteButton.setImageResource(R.drawable.zm_icon_unmute);
            muteButton.setContentDescription(activity.getResources().getString(R.string.zm_mi_mute));
        }
    }

    /**
     * Bottom padding: 60dp with no description, 20dp in portrait with one, 10dp in landscape with
     * one.
     */
    private void updatePanelPadding() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // splashDescription is set by refresh, so this reflects the description from the last
        // refresh that ran.
        if (ZmStringUtils.isEmptyOrNull(splashDescription)) {
            descriptionPanel.setPadding(
                    0,
                    0,
                    0,
                    ZmUIUtils.dip2px(activity, 60));
        } else {
            if (ZmUIUtils.isPortraitMode(activity)) {
                if (!ZmStringUtils.isEmptyOrNull(splashDescription)) {
                    descriptionPanel.setPadding(
                            0,
                            0,
                            0,
                            ZmUIUtils.dip2px(activity, 20));
                }
            } else {
                descriptionPanel.setPadding(
                        0,
                        0,
                        0,
                        ZmUIUtils.dip2px(activity, 10));
            }
        }
    }

    /**
     * Returns without touching the badge when the view model is missing or unread info is
     * disabled.
     */
    private void updateUnreadBadge() {
        WaitingRoomViewModel waitingRoomViewModel = (WaitingRoomViewModel) ViewModelManager.getInstance()
                .getViewModel(getActivity(), WaitingRoomViewModel.class.getName());
        if (waitingRoomViewModel == null) {
            return;
        }
        UnreadMessageInfo unreadInfo = waitingRoomViewModel.getUnreadInfo();
        if (unreadInfo.isDisabled()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String badgeDesc;
        if (unreadInfo.getUnreadCount() > 0) {
            hasUnreadMessages = true;
            bubbleText.setVisibility(View.VISIBLE);
            bubbleIcon.setVisibility(View.VISIBLE);
            bubbleText.setText(String.valueOf(unreadInfo.getUnreadCount()));
            badgeDesc = activity.getResources().getQuantityString(R.plurals.zm_accessibility_waiting_room_unread_message_button_46304, unreadInfo.getUnreadCount(), String.valueOf(unreadInfo.getUnreadCount()));
        } else {
            bubbleText.setVisibility(View.GONE);
            badgeDesc = activity.getResources().getString(R.string.zm_btn_chat_109011);
        }
        if (bubbleIcon != null) {
            // The video layout paints a black background, so type 2 always uses the white chat
            // icon; other types use it only in dark theme.
            if (waitingRoomType == 2) {
                bubbleIcon.setImageResource(R.drawable.zm_icon_waiting_room_chat_white);
            } else {
                updateChatIcon();
            }
            bubbleIcon.setContentDescription(badgeDesc);
        }
    }

    @Override
    public void onClick(@NonNull View v) {
        if (v == leaveButton) {
            leaveContainer.onClickBtnLeave();
        } else if (v == leftView) {
            onLeftViewClicked();
        } else if (v == bubbleIcon || v == bubbleText) {
            openWaitingRoomChat();
        } else if (v == muteButton) {
            toggleMute();
        } else if (v == reloadButton) {
            reloadVideo();
        } else if (v == reportIcon) {
            startIssueReport();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindViews(@NonNull ViewGroup root) {
        videoView = root.findViewById(R.id.video_view);
        videoStatusText = root.findViewById(R.id.tvVidoeStatus);
        reloadButton = root.findViewById(R.id.btnReloadVideo);
        if (videoView != null) {
            controllerView = videoView.findViewById(R.id.exo_controller);
        }
        if (controllerView != null) {
            muteButton = controllerView.findViewById(R.id.btnMute);
            // consume touches so the progress bar can't be used to seek
            videoView.findViewById(R.id.exo_progress)
                    .setOnTouchListener(new View.OnTouchListener () {
                        @SuppressLint("ClickableViewAccessibility")
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
            if (getActivity() != null && muteButton != null) {
                muteButton.setOnClickListener(this);
                updateMuteButton();
            }
        }
        loadingProgress = root.findViewById(R.id.pbLoadingVidoe);

        if (reloadButton != null) {
            reloadButton.setOnClickListener(this);
        }
        // Restores playback state saved by a previous releasePlayer, possibly from another
        // instance, before any player is created.
        currentWindowIndex = ConfDataHelper.getInstance().getCurrentWindow();
        playbackPosition = ConfDataHelper.getInstance().getPlaybackPosition();
        playWhenReady = ConfDataHelper.getInstance().isPlayWhenReady();
    }

    private void constrainTopicToLowGuideline() {
        if (containerView == null) {
            return;
        }
        ConstraintLayout constraintLayout = containerView.findViewById(R.id.panelDescriptionView);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        // The existing bottom constraint is cleared first so the topic has exactly one bottom
        // anchor.
        constraintSet.clear(R.id.meetingTopic, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.meetingTopic, ConstraintSet.BOTTOM,
                R.id.guidelineLow, ConstraintSet.TOP, 0);
        constraintSet.applyTo(constraintLayout);
    }

    private void constrainTopicToBottomGuideline() {
        if (containerView == null) {
            return;
        }
        ConstraintLayout constraintLayout = containerView.findViewById(R.id.panelDescriptionView);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        constraintSet.clear(R.id.meetingTopic, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.meetingTopic, ConstraintSet.BOTTOM,
                R.id.guidelineBottom, ConstraintSet.TOP, 0);
        constraintSet.applyTo(constraintLayout);
    }


    @Override
    public void setContainerVisibility(int visibility) {
        // The old visibility is read before the base class changes it, so a real transition can be
        // told apart from a repeated call.
        int oldVisibility = getContainerVisibility();
        super.setContainerVisibility(visibility);
        ZMLog.d(getLogTag(), "setVisibility isInit=%b oldVisibility=%d visibility=%d", initialized, oldVisibility, visibility);
        if (!initialized) {
            return;
        }

        ZMLog.d(getLogTag(), "setVisibility visibility=%d", visibility);
        // Observers are registered only when becoming visible and removed on any other change, so
        // repeated calls with the same value never register them twice.
        if (oldVisibility != visibility) {
            if (visibility == View.VISIBLE) {
                leaveContainer.setActive(true);
                HashMap<ZmConfLiveDataType, Observer> liveDataTypeObserverMap = new HashMap<>();
                liveDataTypeObserverMap.put(ZmConfLiveDataType.WAIT_ROOM_UN_READ_MSG_CHANGED, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean changed) {
                        updateUnreadBadge();
                    }
                });

                liveDataTypeObserverMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
                    @Override
                    public void onChanged(ZmConfViewMode viewMode) {
                        if (viewMode == null) {
                            ZmExceptionDumpUtils.throwNullPointException("ON_CONF_VIEW_MODE_CHANGED");
                            return;
                        }

                        // Switching to the conference view closes a still open wait alert.
                        if (viewMode == ZmConfViewMode.CONF_VIEW) {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                        }
                    }
                });
                ZMActivity activity = getActivity();
                stateLiveData.observeConfLiveData(activity, activity, liveDataTypeObserverMap);

                HashMap<ZmConfUICmdType, Observer> cmdTypeObserverMap = new HashMap<>();
                cmdTypeObserverMap.put(ZmConfUICmdType.WAITING_ROOM_VIDEO_DOWNLOADING_PROGRESS, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer percent) {
                        setDownloadPercent(percent);

                    }
                });
                cmdTypeObserverMap.put(ZmConfUICmdType.JB_CONFIRM_VERIFY_MY_GUEST_ROLE_RESULT, new Observer<GuestRoleVerifyResult>() {
                    @Override
                    public void onChanged(GuestRoleVerifyResult resultInfo) {
                        if (resultInfo == null) {
                            ZmExceptionDumpUtils.throwNullPointException("JB_CONFIRM_VERIFY_MY_GUEST_ROLE_RESULT");
                            return;
                        }
                        showWaitingAlert(resultInfo);
                        updateUnreadBadge();
                    }
                });
                stateLiveData.observeConfUICmd(activity, activity, cmdTypeObserverMap);

            } else {
                leaveContainer.setActive(false);
                stateLiveData.clear();
            }
        }
    }

    @Override
    public void release() {
        // Nothing was bound before initialization, so there is nothing to release.
        if (!initialized) {
            return;
        }
        releasePlayer();
        titleContainer.release();
        // Passing null drops every pending callback on this handler, including a posted
        // accessibility announcement.
        handler.removeCallbacksAndMessages(null);
        super.release();
    }

    /**
     * Everything below runs only when the context supports putting users in the waiting list on
     * entry and the left view exists; otherwise refresh changes nothing.
     */
    @Override
    public void refresh() {
        ZMLog.d(getLogTag(), "updateUI start");
        IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
        if (confContext != null
                && confContext.supportPutUserinWaitingListUponEntryFeature()
                && leftView != null) {

            if (reportIcon != null) {
                if (confContext.isReportIssueEnabled()) {
                    reportIcon.setVisibility(View.VISIBLE);
                } else {
                    reportIcon.setVisibility(View.GONE);
                }
            }

            leftView.setVisibility(View.GONE);

            MeetingInfoProtos.MeetingInfoProto meetingItem = confContext.getMeetingItem();
            // Without a meeting item no layout is applied and the badge is not updated.
            if (meetingItem == null) {
                return;
            }

            if (getActivity() != null) {
                titleContainer.updateTitleView(false, true);
            } else {
                meetingNumberText.setText("");
            }

            ConfAppProtos.CmmWaitingRoomSplashData splashData = ConfContextManager.getInstance().getConfInst().getWaitingRoomSplashData();
            // No splash data falls back to the default layout and clears the description used for
            // panel padding.
            if (splashData == null) {
                applyDefaultLayout(meetingItem, null);
                updateUnreadBadge();
                splashDescription = "";
                return;
            }

            splashDescription = splashData.getDescription();
            updatePanelPadding();
            WaitingRoomViewModel waitingRoomViewModel = (WaitingRoomViewModel) ViewModelManager.getInstance()
                    .getViewModel(getActivity(), WaitingRoomViewModel.class.getName());

            // If the view model is missing, the type from the previous refresh is kept.
            if (waitingRoomViewModel != null) {
                waitingRoomType = waitingRoomViewModel.getWaitingRoomType(splashData);
            }
            ZMLog.d(getLogTag(), "mWaitingRoomType == " + waitingRoomType);
            // Type 2 shows the video layout, type 1 the simple text layout, and any other value
            // the default layout.
            if (waitingRoomType == 2) {
                applyVideoLayout(meetingItem, splashData);
            } else if (waitingRoomType == 1) {
                applySimpleLayout(meetingItem, splashData);
            } else {
                applyDefaultLayout(meetingItem, splashData);
            }

            updateUnreadBadge();
            ZMLog.d(getLogTag(), "updateUI end");


            // The chat icon stays shown once any unread message has been seen, since the flag is
            // static and only set to true in updateUnreadBadge.
            if (hasUnreadMessages) {
                setViewVisibility(bubbleIcon, View.VISIBLE);
            } else {
                setViewVisibility(bubbleIcon, View.GONE);
                setViewVisibility(bubbleText, View.GONE);
            }
        }
    }


    public void hideLeftView() {
        if (leftView != null && leftView.getVisibility() == View.VISIBLE) {
            leftView.setVisibility(View.GONE);
        }
    }

    @Override
    public void attachTo(@NonNull ViewGroup container) {
        super.attachTo(container);
        ZMLog.d(getLogTag(), "init");

        leaveContainer.setup(
                container,
                LeaveMeetingType.NORMAL_MEETING_LEAVE,
                ZmLeaveContainer.Priority.HIGH,
                getLogTag(),
                R.id.tipLayerForSilentMode
        );

        descriptionPanel = container.findViewById(R.id.panelDescriptionView);

        leaveButton = container.findViewById(R.id.btnLeave);
        meetingNumberText = container.findViewById(R.id.txtMeetingNumber);

        topBar = container.findViewById(R.id.topbar);
        titleContainer.attachTo(topBar);

        titleText = container.findViewById(R.id.txtTitle);
        titleIcon = container.findViewById(R.id.imgTitleIcon);
        meetingTopicText = container.findViewById(R.id.meetingTopic);
        descriptionText = container.findViewById(R.id.txtDescription);
        bubbleText = container.findViewById(R.id.txtBubble);
        leftView = container.findViewById(R.id.left);
        bubbleIcon = container.findViewById(R.id.ivBubble);
        dividerView = container.findViewById(R.id.layourDivider);

        leaveButton.setOnClickListener(this);
        reportIcon = container.findViewById(R.id.ivReport);

        if (leftView != null) {
            leftView.setOnClickListener(this);
        }
        if (bubbleIcon != null) {
            bubbleIcon.setOnClickListener(this);
        }
        if (bubbleText != null) {
            bubbleText.setOnClickListener(this);
        }
        if (reportIcon != null) {
            reportIcon.setOnClickListener(this);
        }

        // Runs after the shared views are found, and before refresh, which reads the views bound
        // here.
        bindViews(container);
        updatePanelPadding();

        refresh();
        ZMActivity activity = getActivity();
        if (activity != null) {
            // On each resume the player is rebuilt while the container is visible in the video
            // layout, and released otherwise, so video never plays in a hidden container.
            MeetingUIHelper.runOnResume(activity, new Runnable() {
                @Override
                public void run() {
                    if (getContainerVisibility() == View.VISIBLE) {
                        if (waitingRoomType == 2) {
                            if (videoView != null) {
                                // A timeout of 0 keeps the playback controller from hiding on its
                                // own.
                                videoView.setControllerShowTimeoutMs(0);
                                // Uses the path stored by applyVideoLayout; an empty path makes
                                // initializePlayer return.
                                initializePlayer(videoPath);
                                if (videoView.isControllerVisible()) {
                                    videoView.showController();
                                }

                            }
                        }
                    } else {
                        if (waitingRoomType == 2) {
                            releasePlayer();
                        }
                    }
                }
            });
        }
    }

    /**
     * Repeated values are ignored; the bar is only updated while it is shown, so progress arriving
     * during playback or failure is stored but not drawn.
     */
    public void setDownloadPercent(int percent) {
        if (percent == downloadPercent) {
            return;
        }
        downloadPercent = percent;
        ZMLog.d(getLogTag(), "percent ==%d", percent);
        if (loadingProgress != null && loadingProgress.getVisibility() == View.VISIBLE) {
            loadingProgress.setProgress(downloadPercent);
        }
    }

    /**
     * just dispaly simple text
     */
    private void applySimpleLayout(@NonNull MeetingInfoProtos.MeetingInfoProto meetingItem, @NonNull ConfAppProtos.CmmWaitingRoomSplashData splashData) {
        ZMLog.d(getLogTag(), "updateSimpleType ");


        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // hide some view.
        setViewVisibility(titleIcon, View.GONE);
        setViewVisibility(videoView, View.GONE);

        setViewVisibility(meetingTopicText, View.VISIBLE);
        setViewVisibility(titleText, View.VISIBLE);

        // set title
        String title = splashData.getTitle();
        setTitleText(!ZmStringUtils.isEmptyOrNull(title) ? title :
                activity.getResources().getString(R.string.zm_msg_waiting_meeting_nitification_277592), View.VISIBLE);

        // set description

        String description = splashData.getDescription();
        if (!ZmStringUtils.isEmptyOrNull(description)) {
            setViewVisibility(descriptionText, View.VISIBLE);
            descriptionText.setText(description);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
        descriptionText.setMovementMethod(new ScrollingMovementMethod());

        // topic
        WaitingRoomViewModel waitingRoomViewModel = (WaitingRoomViewModel) ViewModelManager.getInstance()
                .getViewModel(getActivity(), WaitingRoomViewModel.class.getName());
        if (waitingRoomViewModel == null) {
            return;
        }
        String topic = waitingRoomViewModel.getMeetingTopic(meetingItem);
        if (!ZmStringUtils.isEmptyOrNull(topic)) {
            meetingTopicText.setVisibility(View.VISIBLE);
            meetingTopicText.setText(topic);
        } else {
            meetingTopicText.setVisibility(View.GONE);
        }
        //Meeting icon
        String logoPath = splashData.getLogoPath();
        // An invalid logo file leaves the icon as it was; only an empty path hides it.
        if (!ZmStringUtils.isEmptyOrNull(logoPath)) {
            FileImageDrawable logo = new FileImageDrawable(logoPath);
            if (logo.isValid()) {
                titleIcon.setVisibility(View.VISIBLE);
                titleIcon.setImageDrawable(logo);
            }
        } else {
            titleIcon.setVisibility(View.GONE);
        }

        constrainTopicToBottomGuideline();
    }

    @Override
    public void onPaddingChanged(@NonNull PaddingInfo padding) {
        super.onPaddingChanged(padding);
        if (!initialized) {
            return;
        }
        if (topBar == null) {
            return;
        }
        topBar.setPadding(padding.getPaddingLeft(), padding.getPaddingTop(), padding.getPaddingRight(), padding.getPaddingBottom());
    }

    /**
     * Playback starts only with an activity, a non-empty path and a waiting room type of 2; any
     * other case returns without creating a player.
     */
    private void initializePlayer(String videoPath) {

        ZMLog.d(getLogTag(), "initializePlayer");

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (ZmStringUtils.isEmptyOrNull(videoPath)) {
            return;
        }

        if (waitingRoomType != 2) {
            return;
        }

        if (player == null) {
            player = new SimpleExoPlayer.Builder(activity).build();

            player.setAudioAttributes(
                new AudioAttributes.Builder()
                    .setContentType(C.CONTENT_TYPE_MOVIE)
                    .build(), false);
        }
        if (videoView != null) {
            // Detaches the view first, then attaches the current player, so the controller binds
            // to this player instance.
            videoView.setPlayer(null);
            videoView.setPlayer(player);

            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoPath));
            player.addListener(playerListener);
            player.setMediaItem(mediaItem);
            player.setPlayWhenReady(playWhenReady);
            // Seeks to the window and position saved by releasePlayer before prepare(), so
            // playback resumes where the previous player stopped instead of at zero.
            player.seekTo(currentWindowIndex, playbackPosition);
            player.prepare();
            player.setRepeatMode(Player.REPEAT_MODE_ONE);

            setViewVisibility(loadingProgress, View.GONE);
            setViewVisibility(videoStatusText, View.GONE);

            // A volume of 0 is never kept as the pre-mute volume, so unmuting cannot restore
            // silence.
            if (player.getVolume() != 0) {
                volumeBeforeMute = player.getVolume();
            }

            // The shared volume from ConfDataHelper wins over the new player's default, so mute
            // state survives player re-creation.
            currentVolume = ConfDataHelper.getInstance().getCurrentVolume();
            player.setVolume(currentVolume);
            videoView.showController();

            if (getContainerVisibility() == View.VISIBLE) {
                ConfUiController.getInstance().onWaitingRoomVideoStarted();
            }
        }
    }

    /**
     * play video applyVideoLayout
     */
    private void applyVideoLayout(@NonNull MeetingInfoProtos.MeetingInfoProto meetingItem, @NonNull ConfAppProtos.CmmWaitingRoomSplashData splashData) {

        ZMLog.d(getLogTag(), "updateWaitingByPlayVideo ");
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (reportIcon != null && reportIcon.getVisibility() == View.VISIBLE) {
            reportIcon.setImageResource(R.drawable.zm_ic_report_white);
        }

        setViewVisibility(videoView, View.VISIBLE);


        setViewVisibility(titleIcon, View.GONE);

        WaitingRoomViewModel waitingRoomViewModel = (WaitingRoomViewModel) ViewModelManager.getInstance()
                .getViewModel(getActivity(), WaitingRoomViewModel.class.getName());
        if (waitingRoomViewModel == null) {
            return;
        }
        String topic = waitingRoomViewModel.getMeetingTopic(meetingItem);
        if (meetingTopicText != null && !ZmStringUtils.isEmptyOrNull(topic)) {
            meetingTopicText.setVisibility(View.VISIBLE);
            meetingTopicText.setText(topic);
        }
        setTitleText(splashData.getTitle(), View.VISIBLE);
        titleText.setTextColor(activity.getResources().getColor(R.color.zm_v1_white));
        setViewVisibility(titleIcon, View.GONE);
        setViewVisibility(descriptionText, View.GONE);
        setViewBackgroundColor(dividerView, activity.getResources().getColor(R.color.zm_black));
        setViewBackgroundColor(descriptionPanel, activity.getResources().getColor(R.color.zm_black));
        setViewBackgroundColor(topBar, activity.getResources().getColor(R.color.zm_black));

        String videoPath = splashData.getVideoPath();
        ZMLog.d(getLogTag(), "vidoePath= " + videoPath);
        ZMLog.d(getLogTag(), "getVideoDownloadStatus= " + splashData.getVideoDownloadStatus());
        int status = splashData.getVideoDownloadStatus();
        // Status 2 with a path starts playback; status 3, or 2 with an empty path, shows the
        // failure text and reload button; status 1 shows loading; other values leave these views
        // unchanged.
        if (status == 2
                && !ZmStringUtils.isEmptyOrNull(videoPath)) {
            // The old player is released first so its position is saved and picked up by the new
            // one.
            releasePlayer();
            // Kept so the resume callback in attachTo can restart playback with the same file.
            this.videoPath = videoPath;
            initializePlayer(videoPath);
        } else if (status == 3
                || (status == 2
                && ZmStringUtils.isEmptyOrNull(videoPath))) {
            setViewVisibility(loadingProgress, View.GONE);
            setViewVisibility(videoStatusText, View.VISIBLE);
            if (videoStatusText != null) {
                videoStatusText.setTextColor(activity.getResources().getColor(R.color.zm_v1_white));
                videoStatusText.setText(activity.getResources().getString(R.string.zm_msg_waiting_meeting_video_failed_297193));
            }

            setViewVisibility(reloadButton, View.VISIBLE);
        } else if (status == 1) {
            setViewVisibility(loadingProgress, View.VISIBLE);
            setViewVisibility(videoStatusText, View.VISIBLE);
            if (videoStatusText != null) {
                videoStatusText.setTextColor(activity.getResources().getColor(R.color.zm_text_dim));

                videoStatusText.setText(activity.getResources().getString(R.string.zm_msg_waiting_meeting_video_loading_297193));
            }
        }

        meetingNumberText.setTextColor(activity.getResources().getColor(R.color.zm_v1_white));
        constrainTopicToBottomGuideline();

    }

    private void setViewVisibility(@Nullable View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * just show some default text
     */
    private void applyDefaultLayout(@NonNull MeetingInfoProtos.MeetingInfoProto meetingItem, ConfAppProtos.CmmWaitingRoomSplashData splashData) {
        ZMLog.d(getLogTag(), "updateDefaultType ");
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        setViewVisibility(descriptionText, View.GONE);
        setViewVisibility(titleIcon, View.GONE);
        setViewVisibility(videoView, View.GONE);

        // With null splash data the check runs on an empty string, so getTitle() is never called
        // on null.
        setTitleText(!ZmStringUtils.isEmptyOrNull(splashData != null ? splashData.getTitle() : "") ? splashData.getTitle() :
                activity.getResources().getString(R.string.zm_msg_waiting_meeting_nitification_277592), View.VISIBLE);
        WaitingRoomViewModel waitingRoomViewModel = (WaitingRoomViewModel) ViewModelManager.getInstance()
                .getViewModel(getActivity(), WaitingRoomViewModel.class.getName());
        if (waitingRoomViewModel == null) {
            return;
        }
        String topic = waitingRoomViewModel.getMeetingTopic(meetingItem);
        if (meetingTopicText != null) {
            if (!ZmStringUtils.isEmptyOrNull(topic)) {
                meetingTopicText.setVisibility(View.VISIBLE);
                meetingTopicText.setText(topic);
            } else {
                meetingTopicText.setVisibility(View.GONE);
            }
        }
        // The default layout anchors the topic to the low guideline; the simple and video layouts
        // use the bottom guideline.
        constrainTopicToLowGuideline();
    }

    private void setTitleText(@Nullable String title, int visibility) {
        ZMLog.d(WaitingRoomStateContainer.class.getName(), "visibility =%d", visibility);

        ConfLog.log(WaitingRoomStateContainer.class.getName());

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        titleText.setVisibility(visibility);
        if (visibility == View.VISIBLE) {

            if (!ZmStringUtils.isEmptyOrNull(title)) {
                titleText.setText(title);
                // With a title, the spoken description is the title followed by the generic
                // waiting text, joined by a period.
                titleText.setContentDescription(String.format(
                        "%1$s.%2$s",
                        title,
                        activity.getResources().getString(R.string.zm_msg_waiting_meeting_nitification_277592)));
            } else {
                titleText.setText(activity.getResources()
                        .getString(R.string.zm_msg_waiting_meeting_nitification_277592));
                titleText.setContentDescription(titleText.getText());
            }

            if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)
                    && getContainerVisibility() == View.VISIBLE
                    && ConfUiUtil.isConfUIVisible()) {
                // Removing before posting keeps one pending announcement however often the title
                // is set.
                handler.removeCallbacks(firstFocusRunnable);
                handler.postDelayed(firstFocusRunnable, ConfConstants.ACCESSIBILITY_DELAY);
            }
        }
    }

    private void showWaitingAlert(@NonNull GuestRoleVerifyResult info) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The layout is refreshed before any alert so the screen matches the new guest role state.
        refresh();
        if (info.isSuccess() && info.needWait()) {
            // The dialog is built once and reused; it cannot be cancelled, and its OK button only
            // closes it.
            if (alertDialog == null) {
                alertDialog = new ZMAlertDialog.Builder(activity).
                        setMessage(R.string.zm_alert_wait_content_87408).
                        setCancelable(false).setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
            }
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        }

    }

    private void setViewBackgroundColor(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }


    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmWaitingRoomStateContainer";
    }
}
