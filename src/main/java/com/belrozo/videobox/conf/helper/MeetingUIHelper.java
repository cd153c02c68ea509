/*
 * Static UI helpers for the conference screen. They build localized strings for far-end camera
 * control, chat labels, archiving and debrief tips. They update views such as the audio source
 * button, sharing title, meeting number width and backstage status, and they show or dismiss
 * dialogs and bottom sheets. Many methods read shared conference state through the
 * ConfContextManager singleton, ConfUiController, ConfUiUtil and per-activity view models from
 * ViewModelManager, and several branch on AppConfig.isFoldableEnabled() to pick the foldable or
 * classic sheet or dialog. runOnResume and listenerLiveDataLifecycle turn a lifecycle owner's
 * active and inactive transitions into callbacks through a throwaway live data.
 */
package com.belrozo.videobox.conf.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.audio.HeadsetTipDialog;
import com.belrozo.videobox.meeting.mgr.ConfUiController;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.core.conf.context.ParticipantContext;
import com.belrozo.videobox.core.event.EventBusHolder;
import com.belrozo.videobox.config.AppConfig;
import com.belrozo.videobox.conference.model.dialog.ConfDialogHelper;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ConfUIParams;
import com.belrozo.videobox.conference.ui.ConfActivity2;
import com.belrozo.videobox.conference.ui.bottomsheet.MeetingInfoBottomSheet;
import com.belrozo.videobox.conference.ui.bottomsheet.ConfBottomSheet;
import com.belrozo.videobox.conference.ui.bottomsheet.MoreActionBottomSheet;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.ui.dialog.AudioRouteDialog;
import com.belrozo.videobox.conference.ui.dialog.ConfDialogs;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.AudioViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.LeaveViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.info.FeccRequestInfo;
import com.belrozo.videobox.conference.viewmodel.handler.info.FeccResponseInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataCallback;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfChatMessage;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.bo.BOUtil;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.actionsheet.MoreActionSheet;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.ZmFoldableConfActivity;
import com.belrozo.videobox.fragment.meeting.qa.QaHelper;
import com.belrozo.videobox.fragment.meeting.qa.ViewOnlyQaHelper;
import com.belrozo.videobox.helper.ConfLog;
import com.belrozo.videobox.utils.meeting.AudioShareChecker;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.ptapp.PTSettingHelper;
import com.belrozo.videobox.sdk.SdkHelper;
import com.belrozo.videobox.util.ActivityUtil;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.util.UrlOpener;
import com.belrozo.videobox.view.AudioRouteTipDialog;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ChatMessageItem;
import com.belrozo.videobox.view.EncryptionInfoDialog;
import com.belrozo.videobox.view.ShareInfoDialog;
import com.belrozo.videobox.view.TipDialog;
import com.belrozo.videobox.view.TipMessageDialog;
import com.belrozo.videobox.view.panel.LeaveBtnAction;
import com.belrozo.videobox.view.panel.LeaveMeetingAction;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.util.HeadsetUtil;
import us.zoom.androidlib.util.ZMHtmlUtil;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmNetworkUtils;
import us.zoom.androidlib.utils.ZmResourcesUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMToast;
import us.zoom.videomeetings.R;

/**
 * Holds no fields, so every result depends only on the arguments, the singletons read in each
 * method and the activity's view models.
 */
public class MeetingUIHelper {
    /**
     * Picks the text by action type. Type 4 uses the take-over text and needs both names. Type 5
     * uses the stop text with the first name, and any other type uses the decline text. When a
     * name the chosen text needs is null, the empty string set at the start is returned, so
     * callers must expect an empty message.
     */
    @NonNull
    public static String getFeccResponseMessage(@NonNull Context context, @NonNull FeccResponseInfo feccResponseInfo) {
        String message = "";
        long actionType = feccResponseInfo.getActionType();
        if (actionType != 4) {
            if (actionType != 5) {
                if (feccResponseInfo.getFirstName() != null) {
                    message = context.getString(R.string.zm_fecc_msg_decline_245134, feccResponseInfo.getFirstName());
                }
            } else if (feccResponseInfo.getFirstName() != null) {
                message = context.getString(R.string.zm_fecc_msg_stop_245134, feccResponseInfo.getFirstName());
            }
        } else if (!(feccResponseInfo.getFirstName() == null || feccResponseInfo.getSecondName() == null)) {
            message = context.getString(R.string.zm_fecc_msg_others_take_over_245134, feccResponseInfo.getFirstName(), feccResponseInfo.getSecondName());
        }
        return message;
    }

    /**
     * A null activity or a missing AudioViewModel only logs and leaves the button untouched. A
     * null button also skips all updates. The icon and description follow ConfUiController's audio
     * source type: 0 gives speaker on, 1 speaker off with the earphone text, 2 the wired headset,
     * and 3 bluetooth.
     */
    public static void refreshAudioSourceButton(@Nullable FragmentActivity activity, @Nullable ImageView audioSrcBtn) {
        if (activity == null) {
            ConfLog.log("Please note : Exception happens refreshAudioSourceBtn");
            return;
        }
        AudioViewModel audioViewModel = (AudioViewModel) ViewModelManager.getInstance().getViewModel(activity, AudioViewModel.class.getName());
        if (audioViewModel == null) {
            ConfLog.log("Please note : Exception happens refreshAudioSourceBtn");
        } else if (audioSrcBtn != null) {
            // The button is hidden when no audio source is available or switching is disabled. The
            // icon and description below are still updated either way.
            if (!ConfUiController.getInstance().isAudioSourceAvailable() || audioViewModel.getAudioSourceStatus().isSwitchAudioSourceButtonDisabled()) {
                audioSrcBtn.setVisibility(View.GONE);
            } else {
                audioSrcBtn.setVisibility(View.VISIBLE);
            }
            // These defaults stay when the source type matches none of the cases: the speaker-off
            // icon with the speaker phone description.
            int resId = R.drawable.zm_ic_speaker_off;
            int contentDescId = R.string.zm_description_btn_audio_source_speaker_phone;
            String desc = activity.getString(contentDescId);
            switch (ConfUiController.getInstance().getAudioSourceType()) {
                case 0:
                    resId = R.drawable.zm_ic_speaker_on;
                    contentDescId = R.string.zm_description_btn_audio_source_speaker_phone;
                    desc = activity.getString(contentDescId);
                    break;
                case 1:
                    resId = R.drawable.zm_ic_speaker_off;
                    desc = activity.getString(R.string.zm_description_btn_audio_source_ear_phone);
                    break;
                case 2:
                    resId = R.drawable.zm_ic_current_headset;
                    desc = activity.getString(R.string.zm_description_btn_audio_source_wired);
                    break;
                case 3:
                    resId = R.drawable.zm_ic_current_bluetooth;
                    desc = activity.getString(R.string.zm_description_btn_audio_source_bluetooth);
                    break;
            }
            audioSrcBtn.setImageResource(resId);
            audioSrcBtn.setContentDescription(desc);
        }
    }

    /**
     * Dismisses one pair per call, chosen by the foldable flag. With it on, the more-action and
     * meeting-info bottom sheets are dismissed; with it off, the share-info and encryption-info
     * dialogs are dismissed. Both pairs use the fragment's own fragment manager.
     */
    public static void dismissBottomSheets(@NonNull Fragment fragment) {
        if (AppConfig.isFoldableEnabled()) {
            MoreActionBottomSheet.dismiss(fragment.getFragmentManager());
            MeetingInfoBottomSheet.dismiss(fragment.getFragmentManager());
            return;
        }
        ShareInfoDialog.dismiss(fragment.getFragmentManager());
        EncryptionInfoDialog.dismiss(fragment.getFragmentManager());
    }

    /**
     * Gives false when the view has no activity or its activity is not a ZMActivity; otherwise the
     * answer comes from isFoldableConfDualScreen.
     */
    public static boolean isFoldableConfActivityFromView(@NonNull View view) {
        FragmentActivity activity = ActivityUtil.getActivity(view);
        if (activity instanceof ZMActivity) {
            return isFoldableConfDualScreen((ZMActivity) activity);
        }
        return false;
    }

    /**
     * Picks ConfBottomSheet with foldable support on and MoreActionSheet otherwise; both are
     * looked up in the activity's support fragment manager.
     */
    public static void dismissMoreActionSheet(@NonNull ZMActivity zmActivity) {
        if (AppConfig.isFoldableEnabled()) {
            ConfBottomSheet.dismiss(zmActivity.getSupportFragmentManager());
        } else {
            MoreActionSheet.dismiss(zmActivity.getSupportFragmentManager());
        }
    }

    /**
     * Announces only for a visible panel, with spoken feedback on. It needs the conference
     * status and skips the announcement when non-hosts are locked.
     */
    public static void announceSilentMode(int visibility, @NonNull View view) {
        if (visibility != View.VISIBLE || !ZmAccessibilityUtils.isSpokenFeedbackEnabled(VideoBoxApplication.getNonNullInstance())) {
            return;
        }
        IDefaultConfStatus confStatus = ConfContextManager.getInstance().getConfStatus();
        if (confStatus != null && !confStatus.isNonHostLocked()) {
            ZmAccessibilityUtils.announceForAccessibilityCompat(view, R.string.zm_msg_you_are_in_silent_mode);
        }
    }

    /**
     * Portrait caps the width at 4/9 of the display: 1080 px gives 480 px.
     * Landscape caps it at 5/8: 2400 px gives 1500 px. Multiplying before dividing keeps integer
     * precision.
     */
    public static void updateMeetingNumberWidth(@NonNull Context context, @Nullable View moreInfoLayout) {
        if (moreInfoLayout != null) {
            int orientation = context.getResources().getConfiguration().orientation;
            TextView textView = moreInfoLayout.findViewById(R.id.txtMeetingNumber);
            // A missing meeting number text view is handed to
            // ZmExceptionDumpUtils.throwNullPointException and no width is set here; a null layout
            // is ignored without any report.
            if (textView == null) {
                ZmExceptionDumpUtils.throwNullPointException("updateMeetingNumberTextViewWidth");
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                textView.setMaxWidth((ZmUIUtils.getDisplayWidth(context) * 4) / 9);
            } else {
                textView.setMaxWidth((ZmUIUtils.getDisplayWidth(context) * 5) / 8);
            }
        }
    }

    /**
     * Does nothing unless the view exists, has an activity, and spoken feedback is on. A started
     * stream announces the live stream URL, with a null URL passed through safeString. A stopped
     * stream fills the stop text with the view's content description after the live button label
     * is removed.
     */
    public static void announceLiveStreamState(boolean isLiveStreamingOn, @Nullable View view) {
        if (view != null) {
            Activity activity = ActivityUtil.getActivity(view);
            if (activity != null && ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
                String announceString;
                if (isLiveStreamingOn) {
                    String liveStreamUrl = ConfUiUtil.getLiveStreamUrl();
                    announceString = activity.getString(R.string.zm_live_stream_on_316870, ZmStringUtils.safeString(liveStreamUrl));
                } else {
                    // String.replace removes every occurrence of the label. For example, a
                    // description of "Live Studio" with a label of "Live" leaves " Studio". A null
                    // description becomes an empty string before the replace.
                    String contentDesc = ZmStringUtils.safeString(view.getContentDescription() != null ? view.getContentDescription().toString() : "").replace(activity.getString(R.string.zm_live_btn_159402), "");
                    announceString = activity.getString(R.string.zm_live_stream_stop_316870, ZmStringUtils.safeString(contentDesc));
                }
                ZmAccessibilityUtils.announceForAccessibilityCompat(view, announceString);
            }
        }
    }

    @NonNull
    public static String getReceiveMessageAccessibilityText(@Nullable Context context, @Nullable ChatMessageItem item) {
        if (item == null || context == null) {
            return "";
        }
        String sender = item.senderName;
        String receiver = item.receiverName;
        // Receiver is passed before sender, matching the helper's (receiver, sender) parameters,
        // while the returned array is ordered the other way. The self flag comes from
        // ConfUiUtil.isSelfChat on the receiver id.
        String[] senderAndReceiverTypes = getChatSenderAndReceiverLabels(context, item.msgType, receiver, sender, ConfUiUtil.isSelfChat(1, item.receiverId));
        return context.getString(R.string.zm_accessibility_receive_message_19147, senderAndReceiverTypes[0], senderAndReceiverTypes[1], item.content);
    }

    @NonNull
    public static String getWebinarMessageLabel(@Nullable Context context, @Nullable ChatMessageItem item, boolean forReceiver) {
        String label = "";
        if (item == null || context == null) {
            return label;
        }
        String sender = item.senderName;
        String receiver = item.receiverName;
        String[] senderAndReceiverTypes = getChatSenderAndReceiverLabels(context, item.msgType, receiver, sender, ConfUiUtil.isSelfChat(1, item.receiverId));
        if (forReceiver) {
            return context.getString(R.string.zm_webinar_txt_label_to_289161, senderAndReceiverTypes[1]);
        }
        return context.getString(R.string.zm_webinar_txt_label_from_289161, senderAndReceiverTypes[0], senderAndReceiverTypes[1]);
    }

    @NonNull
    public static String getChatMessageLabel(@Nullable Context context, @Nullable ConfChatMessage message) {
        String label = "";
        if (message == null || context == null) {
            return label;
        }
        String receiver = ZmStringUtils.safeString(message.getReceiverDisplayName());
        String[] senderAndReceiverTypes = getChatSenderAndReceiverLabels(context, message.getMsgType(), receiver, ZmStringUtils.safeString(message.getSenderDisplayName()), ConfUiUtil.isSelfChat(1, message.getReceiverID()));
        return context.getString(R.string.zm_webinar_txt_label_from_289161, senderAndReceiverTypes[0], senderAndReceiverTypes[1]);
    }

    /**
     * The result is ordered {sender, receiver}.
     */
    @NonNull
    private static String[] getChatSenderAndReceiverLabels(@NonNull Context context, int msgType, @NonNull String receiver, @NonNull String sender, boolean isSelf) {
        // A self receiver is first replaced by the "me" label. Types 0, 1, 4, 6 and 7 then
        // overwrite it, type 2 embeds it in the cc-panelist text, and type 5 and any unlisted type
        // keep it as set here.
        if (isSelf) {
            receiver = context.getString(R.string.zm_lbl_content_me);
        }
        switch (msgType) {
            case 0:
                receiver = context.getString(R.string.zm_mi_everyone_122046);
                break;
            case 1:
                receiver = context.getString(R.string.zm_webinar_txt_all_panelists_289161);
                break;
            case 2:
                // Type 2 keeps the individual receiver and adds the all-panelists text through the
                // cc template, so both appear in one label.
                receiver = context.getString(R.string.zm_webinar_txt_label_ccPanelist, receiver, context.getString(R.string.zm_webinar_txt_all_panelists_289161));
                break;
            case 4:
                // For types 4 and 5, the sender becomes the waiting-room host title only while
                // ConfUiUtil reports the host in the waiting room; otherwise the given sender name
                // stays.
                if (ConfUiUtil.isHostInWaitingRoom()) {
                    sender = context.getString(R.string.zm_lbl_waiting_room_chat_title_host);
                }
                receiver = context.getString(R.string.zm_mi_waiting_room_participants_289161);
                break;
            case 5:
                if (ConfUiUtil.isHostInWaitingRoom()) {
                    sender = context.getString(R.string.zm_lbl_waiting_room_chat_title_host);
                }
                // The waiting-room role suffix goes only onto another participant's name, never
                // onto the "me" label set above.
                if (!isSelf) {
                    receiver = receiver + context.getString(R.string.zm_lbl_role_in_waiting_room_289161);
                }
                break;
            case 6:
                // Type 6 marks the sender with the waiting-room suffix and names the hosts as
                // receiver, whatever receiver was passed in.
                sender = sender + context.getString(R.string.zm_lbl_role_in_waiting_room_289161);
                receiver = context.getString(R.string.zm_webinar_txt_hosts_289161);
                break;
            case 7:
                receiver = context.getString(R.string.zm_mi_everyone_chat_gr_267913);
                break;
        }
        return new String[]{sender, receiver};
    }

    /**
     * The archive tip uses the single form when ConfUiUtil.isArchivingTipSingle says so and the
     * one-option form otherwise; both are filled with archivingListStr. The account-owner message
     * then follows with a help link. That link is the conference context's account privacy URL, or
     * the link string resource when the context is null or the URL is null or empty.
     */
    @NonNull
    public static CharSequence getArchiveTipHtml(@NonNull Context context, @NonNull IDefaultConfStatus confStatus, long myUserId, @NonNull String archivingListStr) {
        boolean single = ConfUiUtil.isArchivingTipSingle(confStatus, myUserId);
        String helpUrl = "";
        IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
        if (confContext != null) {
            helpUrl = confContext.getAccountPrivacyURL();
        }
        if (ZmStringUtils.isEmptyOrNull(helpUrl)) {
            helpUrl = context.getString(R.string.zm_archive_account_owner_link_262229);
        }
        // The two strings are concatenated before HTML parsing, so one listener serves every link
        // in the result. A click opens the URL through UrlOpener from the widget's ZMActivity and
        // does nothing when the widget has none.
        return ZMHtmlUtil.fromHtml(context, (single ? context.getString(R.string.zm_archive_tips_294175, archivingListStr) : context.getString(R.string.zm_archive_one_option_tip_294175, archivingListStr)) + context.getString(R.string.zm_archive_account_owner_msg_262229, helpUrl), new ZMHtmlUtil.OnURLSpanClickListener() {
            @Override
            public void onClick(View widget, String name, String url) {
                ZMActivity activity = ActivityUtil.getActivity(widget);
                if (activity != null) {
                    UrlOpener.open(activity, name, url);
                }
            }
        });
    }

    @NonNull
    public static String getFeccRequestMessage(@NonNull Context context, @NonNull FeccRequestInfo feccRequestInfo) {
        if (!(feccRequestInfo.getRequesterName() == null || feccRequestInfo.getTakeOverName() == null)) {
            return context.getString(R.string.zm_fecc_msg_request_take_over_245134, feccRequestInfo.getRequesterName(), feccRequestInfo.getTakeOverName());
        } else if (feccRequestInfo.getRequesterName() != null) {
            return context.getString(R.string.zm_fecc_msg_request_245134, feccRequestInfo.getRequesterName());
        } else {
            return "";
        }
    }

    /**
     * The background is reset to the normal sharing color on every call, so a half-screen color
     * from an earlier call does not remain. A usrId of 0 or less stops after this reset and leaves
     * both texts as they were.
     */
    public static void updateSharingTitle(@NonNull Context context, int confinstType, long usrId, View sharingTitle) {
        sharingTitle.setBackgroundResource(R.color.zm_sharing_title_bg);
        IConfInst confInst = ConfContextManager.getInstance().getConfInst(confinstType);
        if (usrId > 0) {
            // The sharer is looked up in the instance chosen by confinstType. If no user is found,
            // the sharing title text is left unchanged, but the own-name handling below still
            // runs.
            CmmUser sharingUser = confInst.getUserById(usrId);
            if (sharingUser != null) {
                String sharingUsername = ZmStringUtils.safeString(sharingUser.getScreenName());
                TextView txtSharingTitle = sharingTitle.findViewById(R.id.txtSharingTitle);
                // endsWith is case sensitive, so only a trailing lowercase s picks the
                // zm_msg_sharing_s text. A name ending in "S" or any other character gets
                // zm_msg_sharing.
                if (sharingUsername.endsWith("s")) {
                    txtSharingTitle.setText(context.getString(R.string.zm_msg_sharing_s, sharingUsername));
                } else {
                    txtSharingTitle.setText(context.getString(R.string.zm_msg_sharing, sharingUsername));
                }
            }
            // The own-name line is hidden first and shown again only during half-screen sharing
            // with a known self user.
            TextView txtMyScreenName = sharingTitle.findViewById(R.id.txtMyScreenName);
            txtMyScreenName.setVisibility(View.GONE);
            if (ConfUiUtil.isSharingHalfScreen()) {
                sharingTitle.setBackgroundResource(R.color.zm_sharing_title_half_bg);
                // The own screen name comes from the default conference instance, not from the one
                // chosen by confinstType.
                CmmUser myself = ConfContextManager.getInstance().getConfInst().getMyself();
                if (myself != null) {
                    txtMyScreenName.setVisibility(View.VISIBLE);
                    txtMyScreenName.setText(myself.getScreenName());
                }
            }
        }
    }

    /**
     * True only for the data network type codes 2 and 3 reported by ZmNetworkUtils; every other
     * value, unknown ones included, counts as not slow.
     */
    public static boolean isSlowDataNetwork() {
        int dataNetworkType = ZmNetworkUtils.getDataNetworkType(VideoBoxApplication.getNonNullInstance());
        return dataNetworkType == 2 || dataNetworkType == 3;
    }

    /**
     * Compares nodeId with the local user's node id through the participant context for type 1,
     * and dismisses ConfDialogs only on a match. If there is no local user or no participant
     * context, dialogs stay open.
     */
    public static void dismissDialogIfSameUser(long nodeId, @Nullable FragmentManager fm) {
        CmmUser myself = ConfContextManager.getInstance().getUserList().getMyself();
        if (myself == null) {
            return;
        }
        ParticipantContext participantContext = ConfContextManager.getInstance().getParticipantContext(1);
        if (participantContext != null && participantContext.isSameUser(1, myself.getNodeId(), 1, nodeId)) {
            ConfDialogs.dismiss(fm);
        }
    }

    /**
     * A null activity does nothing. Otherwise the tip is shown through TipDialog and, with spoken
     * feedback on, the same string is also announced on the window's decor view.
     */
    public static void showAttendeesWaitingTip(@Nullable ZMActivity activity, boolean touchOutSideCancel) {
        if (activity != null) {
            String waitingTip = activity.getString(R.string.zm_gr_attendees_are_waiting_267913);
            TipDialog.show(activity.getSupportFragmentManager(), waitingTip, 5000L, touchOutSideCancel);
            if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
                ZmAccessibilityUtils.announceForAccessibilityCompat(activity.getWindow().getDecorView(), waitingTip, true);
            }
        }
    }

    public static void showWebinarEndedTip(@Nullable ZMActivity activity, boolean touchOutSideCancel) {
        if (activity != null) {
            // Hosts are told all attendees have left, and everyone else that the host ended the
            // webinar for attendees. The text is read from the application instance, not from the
            // activity.
            String webinarEndStr = VideoBoxApplication.getNonNullInstance().getString(ConfUiUtil.isHostRole() ? R.string.zm_gr_all_attendees_have_left_267913 : R.string.zm_gr_host_end_webinar_for_attendees_267913);
            TipDialog.show(activity.getSupportFragmentManager(), webinarEndStr, 5000L, touchOutSideCancel);
            if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
                ZmAccessibilityUtils.announceForAccessibilityCompat(activity.getWindow().getDecorView(), webinarEndStr, true);
            }
        }
    }

    @SuppressLint("NewApi")
    public static boolean isInPictureInPictureMode(@NonNull Activity activity) {
        // The && short-circuit means the framework's isInPictureInPictureMode is called only when
        // AppConfig reports picture-in-picture as enabled; the NewApi suppression silences lint
        // for that call.
        return AppConfig.isPipEnabled(activity) && activity.isInPictureInPictureMode();
    }

    /**
     * View-only users get nothing, and a null self user counts as neither view-only nor host. When
     * isBOMode is true, the backstage panelist tip is shown only outside backstage. Otherwise the
     * webinar panelist tip is shown only to users who are not host or co-host.
     */
    public static void showPracticeModePanelistTip(@Nullable ZMActivity activity, boolean cancelable, boolean isBOMode) {
        if (activity != null) {
            // The user's role is read from conference instance type 1.
            CmmUser myself = ConfContextManager.getInstance().getConfInst(1).getMyself();
            boolean isHostCoHost = false;
            if (!(myself != null && myself.isViewOnlyUser())) {
                if (myself != null && myself.isHostCoHost()) {
                    isHostCoHost = true;
                }
                String practiceModeTip = activity.getString(R.string.zm_gr_practice_mode_webinar_panelist);
                if (isBOMode) {
                    if (!ConfUiUtil.isInBackstage()) {
                        practiceModeTip = activity.getString(R.string.zm_gr_practice_mode_backstage_panelist);
                    } else {
                        return;
                    }
                } else if (isHostCoHost) {
                    return;
                }
                TipDialog.show(activity.getSupportFragmentManager(), practiceModeTip, 5000L, cancelable);
                if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
                    ZmAccessibilityUtils.announceForAccessibilityCompat(activity.getWindow().getDecorView(), practiceModeTip, true);
                }
            }
        }
    }

    /**
     * When isBOMode is true, a long toast replaces the dialog and no separate announcement is
     * made. Otherwise the dialog is shown and, with spoken feedback on, the string resource is
     * announced on the decor view.
     */
    public static void showPracticeStartedTip(@Nullable ZMActivity activity, boolean cancelable, boolean isBOMode) {
        if (activity != null) {
            String practiceModeTip = activity.getString(R.string.zm_webinar_practice_has_started_txt_244724);
            if (isBOMode) {
                ZMToast.show(activity, practiceModeTip, Toast.LENGTH_LONG);
                return;
            }
            TipDialog.show(activity.getSupportFragmentManager(), practiceModeTip, 5000L, cancelable);
            if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
                ZmAccessibilityUtils.announceForAccessibilityCompat(activity.getWindow().getDecorView(), R.string.zm_webinar_practice_has_started_txt_244724);
            }
        }
    }

    /**
     * When HeadsetUtil.isBTAndWiredHeadsetsOn reports true, a headset tip dialog is shown and
     * audioRoute is ignored. Otherwise the route goes straight to ConfUiUtil.selectAudioSource.
     */
    public static void showAudioRouteDialog(int audioRoute, @Nullable ZMActivity activity) {
        if (activity != null) {
            if (HeadsetUtil.getInstance().isBTAndWiredHeadsetsOn()) {
                HeadsetTipDialog.show(activity.getSupportFragmentManager());
            } else {
                ConfUiUtil.selectAudioSource(audioRoute, activity);
            }
        }
    }

    /**
     * Returns true at once when the mainboard exists and is initialized. Otherwise it initializes
     * preferences, finishes the activity, and stops the conference service if the application
     * instance exists, then returns false.
     */
    public static boolean ensureMainboardInitialized(@NonNull ConfActivity2 activity) {
        Mainboard mainboard = Mainboard.getMainboard();
        if (mainboard != null && mainboard.isInitialized()) {
            return true;
        }
        PreferenceUtil.initialize(VideoBoxApplication.getInstance());
        // The flag is set before finish(true), so it is already in place while the activity is
        // finishing.
        if (activity instanceof ConfActivity) {
            ((ConfActivity) activity).isFinishByUnInit = true;
        }
        activity.finish(true);
        VideoBoxApplication vb = VideoBoxApplication.getInstance();
        if (vb != null) {
            vb.stopConfService();
        }
        return false;
    }

    /**
     * A null activity does nothing. Otherwise a leave flow is chosen in priority order. With GR
     * enabled, a known user who is not host or co-host gets the GR leave action. Being in a BO
     * meeting, or in the BO controller with control status 2, gets the BO leave action. All other
     * cases continue below.
     */
    public static void handleLeaveClick(@Nullable FragmentActivity activity, @NonNull ZmLeaveContainer leaveContainer) {
        if (activity != null) {
            AccessibilityManager am = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
            boolean isAccessibilityTouchExploreMode = false;
            // Touch exploration counts only when the manager exists and accessibility as a whole
            // is enabled.
            if (am != null && am.isEnabled() && am.isTouchExplorationEnabled()) {
                isAccessibilityTouchExploreMode = true;
            }
            CmmUser myselfUser = ConfContextManager.getInstance().getConfInst(1).getMyself();
            if (GRMgr.getInstance().isGREnable() && myselfUser != null && !myselfUser.isHostCoHost()) {
                leaveContainer.setLeaveAction(new LeaveMeetingAction(LeaveMeetingType.GR_NORMAL_MEETING_LEAVE));
            } else if (!BOUtil.isInBOMeeting() && (!BOUtil.isInBOController() || BOUtil.getBOControlStatus() != 2)) {
                // With touch exploration on, a known non-host whose role type is not 1 leaves at
                // once without a leave panel. The reason passed is 10 when the conference status
                // is 8 or 9 and 1 otherwise, and the end call runs only for a ConfActivity2.
                if (isAccessibilityTouchExploreMode && myselfUser != null && !myselfUser.isHost() && ConfUiUtil.getRoleType(1) != 1) {
                    int status = ConfContextManager.getInstance().getConfStatus().getConfStatus();
                    if (status != 8 && status != 9) {
                        ConfContextManager.getInstance().getConfStatus().notifyConfLeaveReason(String.valueOf(1), true);
                    } else {
                        ConfContextManager.getInstance().getConfStatus().notifyConfLeaveReason(String.valueOf(10), true);
                    }
                    if (activity instanceof ConfActivity2) {
                        ConfDialogHelper.onEndCallByAttendee((ConfActivity2) activity);
                    }
                } else if (PTSettingHelper.isAskLeavingEnabled() || (myselfUser != null && myselfUser.isHostCoHost())) {
                    leaveContainer.setLeaveAction(new LeaveMeetingAction(LeaveMeetingType.NORMAL_MEETING_LEAVE));
                } else {
                    LeaveViewModel viewModel = (LeaveViewModel) ViewModelManager.getInstance().getViewModel(activity, LeaveViewModel.class.getName());
                    if (viewModel != null) {
                        viewModel.onLeaveClick(LeaveBtnAction.BO_LEAVE_MEETING_BTN);
                    } else {
                        // A missing LeaveViewModel is reported through ZmExceptionDumpUtils, and
                        // no leave starts from this click.
                        ZmExceptionDumpUtils.throwNullPointException("onClickLeave");
                    }
                }
            } else {
                leaveContainer.setLeaveAction(new LeaveMeetingAction(LeaveMeetingType.BO_MEETING_LEAVE));
            }
        }
    }

    /**
     * Passes status unchanged to AudioRouteDialog under foldable support, and to
     * AudioRouteTipDialog otherwise.
     */
    public static void showMeetingDialog(@NonNull ZMActivity activity, int status) {
        if (AppConfig.isFoldableEnabled()) {
            AudioRouteDialog.show(activity.getSupportFragmentManager(), status);
        } else {
            AudioRouteTipDialog.show(activity.getSupportFragmentManager(), status);
        }
    }

    /**
     * View-only meetings open the panel through ViewOnlyQaHelper and all other meetings through
     * QaHelper; a null activity does nothing.
     */
    public static void showQaPanel(@Nullable ZMActivity activity) {
        if (activity != null) {
            if (ConfContextManager.getInstance().getConfStatus().isViewOnlyMeeting()) {
                ViewOnlyQaHelper.show(activity);
            } else {
                QaHelper.show(activity);
            }
        }
    }

    /**
     * A new live data is made on each call and observed by the owner. LiveData turns active once
     * the owner is at least STARTED, so the runnable runs then, and again each time the owner
     * becomes active again, until destruction removes the observer. An owner that is already
     * destroyed makes observe ignore the call, so the runnable never runs.
     */
    public static void runOnResume(@Nullable LifecycleOwner lifecycleOwner, @NonNull final Runnable runnable) {
        if (lifecycleOwner == null) {
            // A null owner is reported through ZmExceptionDumpUtils, and the runnable is not run.
            ZmExceptionDumpUtils.throwNullPointException("runOnReume");
        } else {
            new ZmMutableLiveData<Boolean>() {
                @Override
                protected void onActive() {
                    super.onActive();
                    ZMLog.d("ZmMeetingUIHelper", "runOnReume onActive");
                    runnable.run();
                }
            }.observe(lifecycleOwner, new Observer<Boolean>() {
                // Nothing to handle: observing only ties the live data's active state to the owner.
                @Override
                public void onChanged(Boolean value) {
                }
            });
        }
    }

    /**
     * Uses the same mechanism as runOnResume but forwards both transitions. callback.onActive
     * fires when the owner reaches at least STARTED, and callback.onInactive when it drops below
     * that, for example on stop. The pair can repeat for each start and stop until the owner is
     * destroyed.
     */
    public static void listenerLiveDataLifecycle(@Nullable LifecycleOwner lifecycleOwner, @NonNull final LiveDataCallback callback) {
        if (lifecycleOwner == null) {
            ZmExceptionDumpUtils.throwNullPointException("runOnReume");
        } else {
            new ZmMutableLiveData<Boolean>() {
                @Override
                protected void onActive() {
                    super.onActive();
                    ZMLog.d("ZmMeetingUIHelper", "listenerLiveDataLifecycle onActive");
                    callback.onActive();
                }

                @Override
                protected void onInactive() {
                    super.onInactive();
                    ZMLog.d("ZmMeetingUIHelper", "listenerLiveDataLifecycle onInactive");
                    callback.onInactive();
                }
            }.observe(lifecycleOwner, new Observer<Boolean>() {
                // Nothing to handle: observing only ties the live data's active state to the owner.
                @Override
                public void onChanged(Boolean value) {
                }
            });
        }
    }

    /**
     * Requires foldable support and a ZmFoldableConfActivity. The dual-screen state then comes
     * from that activity's AudioViewModel, and a missing view model counts as not dual screen.
     */
    public static boolean isFoldableConfDualScreen(@NonNull ZMActivity activity) {
        if (!AppConfig.isFoldableEnabled() || !(activity instanceof ZmFoldableConfActivity)) {
            return false;
        }
        AudioViewModel audioViewModel = (AudioViewModel) ViewModelManager.getInstance().getViewModel(activity, AudioViewModel.class.getName());
        if (audioViewModel != null && audioViewModel.isDualScreen()) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same gate as isFoldableConfDualScreen. When the AudioViewModel exists, its
     * getFoldableDisplayHeight() is returned; in every other case the plain display height from
     * ZmUIUtils is used.
     */
    public static int getFoldableConfDisplayHeight(@NonNull ZMActivity activity) {
        if (AppConfig.isFoldableEnabled() && (activity instanceof ZmFoldableConfActivity)) {
            AudioViewModel audioViewModel = (AudioViewModel) ViewModelManager.getInstance().getViewModel(activity, AudioViewModel.class.getName());
            if (audioViewModel != null) {
                return audioViewModel.getFoldableDisplayHeight();
            }
        }
        return ZmUIUtils.getDisplayHeight(activity);
    }

    /**
     * Reads a boolean resource, so the value can differ by resource qualifier; false is passed as
     * the default.
     */
    public static boolean isNoArrowAcceleratorEnabled(@NonNull ZMActivity activity) {
        return ZmResourcesUtils.getBoolean(activity, R.bool.zm_config_no_arrow_accelerator, false);
    }

    @NonNull
    public static Class<?> getConfActivityImplClass() {
        ConfLog.log("getConfActivityImplClass");
        return SdkHelper.getInstance().getConfActivityClass();
    }

    /**
     * Never returns null. The result is empty when the activity is null, outside a debrief
     * session, or for view-only users. Otherwise hosts get the host text, others in GR get the
     * backstage panelist text, and the rest get the webinar panelist text.
     */
    public static String getDebriefStartTip(@Nullable ZMActivity activity) {
        String startDebriefTip = "";
        if (activity == null || !ConfContextManager.getInstance().getConfStatus().isInDebriefSession()) {
            return startDebriefTip;
        }
        IConfInst confInst = ConfContextManager.getInstance().getConfInst(1);
        CmmUser myself = confInst.getMyself();
        boolean isViewOnly = false;
        if (myself != null && myself.isViewOnlyUser()) {
            isViewOnly = true;
        }
        if (isViewOnly) {
            return startDebriefTip;
        }
        if (ConfUiUtil.isHostRole()) {
            startDebriefTip = activity.getString(R.string.zm_gr_host_start_debrief_267913);
        } else if (GRMgr.getInstance().isInGR()) {
            startDebriefTip = activity.getString(R.string.zm_gr_panelists_backstage_start_debrief_267913);
        } else {
            startDebriefTip = activity.getString(R.string.zm_gr_panelists_webinar_start_debrief_267913);
        }
        return startDebriefTip;
    }

    /**
     * Does nothing unless all four arguments are non-null. The avatar, layout and watch button are
     * hidden first, then only what the current state needs is shown. Presenting with a found
     * presenter shows the avatar, the layout and the presenting tip. Watching the webinar shows
     * the watch button and its tip. Every other case dismisses the tip.
     */
    public static void refreshBackstageStatus(@Nullable FragmentActivity activity, @Nullable LinearLayout backstageLayout, @Nullable AvatarView avatarView, @Nullable TextView watchBackstageBtn) {
        if (avatarView != null && watchBackstageBtn != null && backstageLayout != null && activity != null) {
            // The refresh command goes out on the event bus before any view changes, tagged with
            // the current instance's type and carrying Boolean.TRUE.
            EventBusHolder.getInstance().post(new ConfUICommand(new ConfUIParams(ConfContextManager.getInstance().getConfInst().getConfinstType(), ZmConfUICmdType.ON_REFRESH_PRESENTING_AND_WATCHWEBINAR), Boolean.TRUE));
            avatarView.setVisibility(View.GONE);
            backstageLayout.setVisibility(View.GONE);
            watchBackstageBtn.setVisibility(View.GONE);
            if (AudioShareChecker.isPresenting()) {
                CmmUser presenter = AudioShareChecker.getPresenterUser(4);
                if (presenter != null) {
                    avatarView.setVisibility(View.VISIBLE);
                    backstageLayout.setVisibility(View.VISIBLE);
                    avatarView.show(AudioShareChecker.getAvatarData(presenter));
                    showBackstageTip(activity, activity.getString(R.string.zm_gr_backstage_prsenting_267913, ZmStringUtils.safeString(presenter.getScreenName())), R.id.presentingPropmt);
                } else {
                    TipMessageDialog.dismiss(activity.getSupportFragmentManager(), TipMessageType.TIP_BACKSTAGE_PRESENTING_OR_WATCH_WEBINAR.name());
                }
            } else if (AudioShareChecker.isWatchingWebinar()) {
                watchBackstageBtn.setVisibility(View.VISIBLE);
                showBackstageTip(activity, activity.getString(R.string.zm_gr_backstage_watch_webinar_267913), R.id.backstageWatchWebinar);
            } else {
                TipMessageDialog.dismiss(activity.getSupportFragmentManager(), TipMessageType.TIP_BACKSTAGE_PRESENTING_OR_WATCH_WEBINAR.name());
            }
        }
    }

    /**
     * Dismisses any tip under the same tag before showing the new one, so repeated refreshes
     * replace the tip instead of adding a second dialog with that tag.
     */
    private static void showBackstageTip(@NonNull FragmentActivity activity, @NonNull String tip, @IdRes int action) {
        TipMessageDialog.dismiss(activity.getSupportFragmentManager(), TipMessageType.TIP_BACKSTAGE_PRESENTING_OR_WATCH_WEBINAR.name());
        TipMessageDialog.show(activity.getSupportFragmentManager(), TipMessageType.TIP_BACKSTAGE_PRESENTING_OR_WATCH_WEBINAR.name(), "", tip, action, 1);
    }
}
