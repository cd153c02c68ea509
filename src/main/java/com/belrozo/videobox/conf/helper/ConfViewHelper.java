/*
 * Static helpers that the conference screen calls to make its views match the conference state
 * held by ConfContextManager. They keep no state of their own: each call reads the current
 * conference instance, context, status or user list. Most return early when the activity, view or
 * context they need is null. Results go straight into the given widgets, such as the meeting title
 * row, the toolbar's button bit mask or a tip dialog. The invite-link tip can instead be deferred
 * through the activity's event task manager.
 */
package com.belrozo.videobox.conf.helper;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.bo.BOUtil;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.confapp.meeting.confhelper.BOComponent;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conflogic.manager.BoManager;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.sdk.MeetingInfoProvider;
import com.belrozo.videobox.util.AutoCopyUtil;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.view.ConfToolbar;
import com.belrozo.videobox.view.EncryptionInfoDialog;
import com.belrozo.videobox.view.TipDialog;
import com.belrozo.videobox.view.panel.LeaveBtnAction;
import com.belrozo.videobox.view.video.AbsVideoSceneMgr;
import com.belrozo.videobox.view.video.FocusModeVideoView;
import com.belrozo.videobox.view.video.VideoRenderDelegate;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.data.IUIElement;
import us.zoom.androidlib.data.event.EventAction;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmDeviceWhitelistUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmOsUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.ZMToast;
import us.zoom.videomeetings.R;

public class ConfViewHelper {

  /**
   * With a non-empty password, the screen name is stored only if it is non-empty, and the password
   * is sent with it. With an empty or null password, the screen name is stored as given, even if
   * empty, and the join is confirmed. The view then switches to CONF_VIEW only when the retained
   * fragment asks for it and no breakout-room switch is in progress.
   */
  public static void joinWithScreenName(@NonNull ConfActivity activity, String password, String screenName) {
    if (!ZmStringUtils.isEmptyOrNull(password)) {
      if (!ZmStringUtils.isEmptyOrNull(screenName)) {
        PreferenceUtil.saveStringValue("screen_name", screenName);
      }

      ConfContextManager.getInstance().getConfInst().onUserInputPassword(password, screenName, false);
    } else {
      PreferenceUtil.saveStringValue("screen_name", screenName);
      ConfContextManager.getInstance().getConfInst().onUserConfirmToJoin(true, screenName);

      if (activity.getRetainedFragment().shouldShowConfView()) {
        if (!BoManager.getInstance().isBOSwitching()) {
          activity.switchViewTo(ZmConfViewMode.CONF_VIEW);
        }
      }
    }
  }

  /**
   * Does nothing unless the activity is a ConfActivity with a breakout component; the instanceof
   * check also covers null. Otherwise it starts that component's leave flow with the
   * end-all-breakout-rooms button type.
   */
  public static void leaveBreakoutRooms(@Nullable FragmentActivity fragmentActivity) {
    if (!(fragmentActivity instanceof ConfActivity)) {
      return;
    }

    BOComponent boComponent = ((ConfActivity) fragmentActivity).getBOComponent();
    if (boComponent != null) {
      boComponent.selectBOLeaveType(LeaveBtnAction.BO_TYPE_END_ALL_BO_BTN);
    }
  }

  /**
   * Fills the meeting info row: title text, encryption and drop-down icons, click handler and a
   * spoken description built in sb. Nothing changes when the activity, the view or the conference
   * context is null. The three child views are looked up by id and must exist in meetingInfoView.
   */
  public static void updateMeetingInfoView(@Nullable ZMActivity activity, @Nullable View meetingInfoView,
      @Nullable ConfParams confParams, boolean showInfo,
      boolean lightTheme) {
    if (activity == null || meetingInfoView == null) {
      return;
    }

    final IDefaultConfContext defaultConfContext = ConfContextManager.getInstance().getConfContext();
    if (defaultConfContext == null) {
      return;
    }

    TextView tvMeetingNumber = meetingInfoView.findViewById(R.id.txtMeetingNumber);
    ImageView encryptionImageView = meetingInfoView.findViewById(R.id.encryption);
    ImageView ivDropDown = meetingInfoView.findViewById(R.id.dropDown);
    // With the meeting ID text disabled, all three child views are hidden and no description or
    // click handler is set.
    if (confParams != null && confParams.isMeetingIdTextDisabled()) {
      tvMeetingNumber.setVisibility(View.GONE);
      encryptionImageView.setVisibility(View.GONE);
      ivDropDown.setVisibility(View.GONE);
    } else {
      String meetingInfo;
      tvMeetingNumber.setVisibility(View.VISIBLE);

      // An end-to-end encrypted meeting shows its fixed title at 14sp. Outside a breakout room the
      // provider's meeting title is used at 16sp; inside one, the breakout room name is used.
      if (defaultConfContext.isE2EEncMeeting()) {
        tvMeetingNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        tvMeetingNumber.setText(R.string.zm_e2e_meeting_title_171869);
      } else if (!BOUtil.isInBOMeeting()) {
        tvMeetingNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        meetingInfo = MeetingInfoProvider.getInstance().getMeetingTitle();
        if (!ZmStringUtils.isEmptyOrNull(meetingInfo)) {
          tvMeetingNumber.setText(meetingInfo);
        } else {
          // Because && binds tighter than ||, an AR headset alone picks the meeting-info label, as
          // does a tablet or TV without touch support; every other device falls back to the app
          // name.
          if (!ZmDeviceUtils.isTouchScreenSupported(activity) && ZmDeviceUtils.isTabletOrTV(activity)
              || ZmDeviceWhitelistUtils.isARHeadset()) {
            tvMeetingNumber.setText(R.string.zm_title_meeting_info_211508);
          } else {
            tvMeetingNumber.setText(R.string.zm_app_name);
          }
        }
      } else {
        tvMeetingNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        meetingInfo = BOUtil.getMyBOMeetingName(2);
        tvMeetingNumber.setText(meetingInfo);
      }

      // add a description for meeting info
      StringBuilder sb = new StringBuilder();
      // The description starts from whatever title was just set. With showInfo and algorithm 2 it
      // reads: title, meeting info label, detail label, GCM label.
      sb.append(tvMeetingNumber.getText());
      sb.append(", ");
      if (showInfo) {
        sb.append(activity.getString(R.string.zm_lbl_meeting_info));
        sb.append(", ");
        sb.append(activity.getString(R.string.zm_sip_sms_session_member_item_detail_desc_137657));
        sb.append(", ");
      }

      int dropDownIcon;
      int ecbIcon;
      int gcmIcon;
      int e2eIcon;

      if (!lightTheme) {
        dropDownIcon = R.drawable.ic_drop_down_on_dark;
        ecbIcon = R.drawable.ic_encryption_ecb_on_dark;
        gcmIcon = R.drawable.ic_encryption_gcm_on_dark;
        e2eIcon = R.drawable.ic_encryption_e2e_on_dark;
      } else {
        dropDownIcon = R.drawable.ic_drop_down;
        ecbIcon = R.drawable.ic_encryption_ecb;
        gcmIcon = R.drawable.ic_encryption_gcm;
        e2eIcon = R.drawable.ic_encryption_e2e;
      }

      // Without showInfo the drop-down slot gets a transparent drawable instead of the arrow.
      // Below Android N the GCM icon becomes icon_gcm for either theme.
      int dropIconID = !showInfo ? R.drawable.zm_transparent : dropDownIcon;
      if (!ZmOsUtils.isAtLeastN()) {
        gcmIcon = R.drawable.icon_gcm;
      }

      Drawable drawableDropIcon = activity.getDrawable(dropIconID);
      if (drawableDropIcon != null) {
        drawableDropIcon.setBounds(0, 0, drawableDropIcon.getMinimumWidth(), drawableDropIcon.getMinimumHeight());
      }
      Drawable drawableEncrypt = null;
      boolean isE2EEncMeeting = false;
      // The E2E flag is read again from a fresh context lookup; if that returns null, the meeting
      // counts as not end-to-end encrypted here.
      IDefaultConfContext context = ConfContextManager.getInstance().getConfContext();
      if (context != null) {
        isE2EEncMeeting = context.isE2EEncMeeting();
      }
      if (isE2EEncMeeting) {
        drawableEncrypt = activity.getDrawable(e2eIcon);
        sb.append(activity.getString(R.string.zm_e2e_meeting_encryption_msg_171869));
      } else {
        // Algorithm 1 gives the ECB icon and text. Algorithm 2 gives the GCM text, with the
        // unencrypted icon when the conference status reports unencrypted data, else the GCM icon.
        // Any other value gets a transparent icon and adds no text.
        int encryptionType = defaultConfContext.getConfEncryptionAlg();
        if (encryptionType == 1) {
          drawableEncrypt = activity.getDrawable(ecbIcon);
          sb.append(activity.getString(R.string.zm_lbl_encryption_ecb_155209));
        } else if (encryptionType == 2) {
          drawableEncrypt = activity.getDrawable(
              ConfContextManager.getInstance().getConfStatus().hasUnencryptedData()
                  ? R.drawable.ic_unencrypted : gcmIcon);
          sb.append(activity.getString(R.string.zm_lbl_encryption_gcm_155209));
        } else {
          drawableEncrypt = activity.getDrawable(R.drawable.zm_transparent);
        }
      }

      if (drawableEncrypt != null) {
        drawableEncrypt.setBounds(0, 0, drawableEncrypt.getMinimumWidth(), drawableEncrypt.getMinimumHeight());
      }
      encryptionImageView.setVisibility(View.VISIBLE);
      encryptionImageView.setBackground(drawableEncrypt);
      ivDropDown.setVisibility(View.VISIBLE);
      ivDropDown.setBackground(drawableDropIcon);
      // The encryption dialog handler is set only with showInfo. Without it, the encryption icon
      // made visible just above is hidden again, while the drop-down slot stays visible.
      if (showInfo) {
        meetingInfoView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            FragmentManager fm = activity.getSupportFragmentManager();
            EncryptionInfoDialog.show(fm);
          }
        });
      } else {
        encryptionImageView.setVisibility(View.GONE);
      }
      meetingInfoView.setContentDescription(sb.toString());
    }
  }

  /**
   * When the toolbar is not GONE, the bottom margin becomes toolbar height plus zm_margin_large,
   * e.g. 120 px + 24 px = 144 px. When it is GONE, the margin is left as it was. The view's layout
   * params must be MarginLayoutParams.
   */
  public static void adjustViewBottomMargin(@NonNull ConfActivity hostActivity, @NonNull View view) {
    ConfToolbar toolBar = hostActivity.findViewById(R.id.confToolbar);
    if (toolBar.getVisibility() != View.GONE) {
      ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      lp.bottomMargin = toolBar.getHeight() +
          hostActivity.getResources()
                      .getDimensionPixelSize(R.dimen.zm_margin_large);
      view.setLayoutParams(lp);
    }
  }

  /**
   * Starts at 448 (0x40 | 0x80 | 0x100), the bits cleared below when raise hand is hidden or Q&A
   * or chat is off. When not connected, 448 is applied as is; when connected with no context, the
   * toolbar is left untouched. Example: connected, audio type 2, share shown, only chat off gives
   * 448 | 2 | 32 = 482, then 482 & ~0x100 = 226.
   */
  public static void updateToolbarButtons(@NonNull ConfToolbar toolbar, @Nullable CmmUser mySelf) {
    IDefaultConfInst defaultConfInst = ConfContextManager.getInstance().getConfInst();
    boolean isConfConnected = defaultConfInst.isConfConnected();
    // bit flags of the toolbar buttons to show
    int toolbarButtonFlags = 448;
    if (isConfConnected) {
      IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
      if (confContext == null) {
        return;
      }
      if (mySelf != null) {
        ConfAppProtos.CmmAudioStatus audioStatus = mySelf.getAudioStatusObj();
        if (audioStatus != null) {
          // Bit 2 is added for audio type 2 or for a view-only user allowed to talk; a null user
          // or audio status leaves it off.
          if (audioStatus.getAudiotype() == 2L || mySelf.isViewOnlyUserCanTalk()) {
            toolbarButtonFlags = toolbarButtonFlags | 2;
          }
        }
      }

      if (!MeetingInfoProvider.getInstance().isShareButtonHidden()) {
        toolbarButtonFlags = toolbarButtonFlags | 32;
      }

      if (confContext.isQANDAOFF()) {
        toolbarButtonFlags = toolbarButtonFlags & ~0x80;
      }

      if (confContext.isChatOff()) {
        toolbarButtonFlags = toolbarButtonFlags & ~0x100;
      } else {
        // The unread count is updated only while chat is on and the index array is non-null.
        int[] unreadIndexes = defaultConfInst.getUnreadChatMessageIndexes();
        if (unreadIndexes != null) {
          toolbar.setChatsButton(unreadIndexes.length);
        }
      }

      IDefaultConfStatus confStatus = ConfContextManager.getInstance().getConfStatus();
      if (confStatus != null) {
        if (!confStatus.isShowRaiseHand()) {
          toolbarButtonFlags = toolbarButtonFlags & ~0x40;
        }
      }
    }
    toolbar.setButtons(toolbarButtonFlags);
  }

  /**
   * Shows a tip only when the invite link was actually copied. With useToast it is a long toast;
   * otherwise a named action is pushed to the activity's event task manager. The tip text is
   * resolved now, from the calling activity, and captured by the action.
   */
  public static void copyInviteLinkAndShowTip(@Nullable ZMActivity activity, boolean autoHide, boolean useToast) {
    if (activity == null) {
      return;
    }
    if (!AutoCopyUtil.copyInviteLink(activity)) {
      return;
    }
    final String tip = activity.getString(R.string.zm_lbl_turn_on_auto_copy_invite_link_topic_155922);
    if (useToast) {
      ZMToast.show(activity, tip, Toast.LENGTH_LONG);
    } else {
      activity.getNonNullEventTaskManagerOrThrowException().pushLater(
          "sinkCopyInviteLinkAndShowTip",
          new EventAction("sinkCopyInviteLinkAndShowTip") {
            @Override
            public void run(@NonNull IUIElement listener) {
              ZMLog.i("ZmOldMeetingHelper", "copyInviteLinkAndShowTip");
              // When the action runs with a ZMActivity, it shows the tip for 4000 ms, honouring
              // autoHide, and announces the same string if spoken feedback is on. Any other
              // listener type goes to the exception dump helper.
              if (listener instanceof ZMActivity) {
                ZMActivity zmActivity = (ZMActivity) listener;
                FragmentManager fm = zmActivity.getSupportFragmentManager();
                TipDialog.show(fm, tip, 4000L, autoHide);
                if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(zmActivity)) {
                  ZmAccessibilityUtils.announceForAccessibilityCompat(
                      zmActivity.getWindow().getDecorView(),
                      R.string.zm_lbl_turn_on_auto_copy_invite_link_topic_155922);
                }
              } else {
                ZmExceptionDumpUtils.throwNullPointException("ZmOldMeetingHelper copyInviteLinkAndShowTip");
              }
            }
          });
    }
  }

  /**
   * Returns whether the conference is a webinar, not whether a tip was shown; a null context
   * counts as not a webinar. The tip uses reminder as a string resource id and duration as the
   * dialog time. It shows only when the own user is known and is either not view-only or view-only
   * but allowed to talk.
   */
  public static boolean showWebinarTip(@NonNull ZMActivity activity, boolean autoHide, int reminder, int duration) {
    IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
    CmmUser mySelf = ConfContextManager.getInstance().getUserList().getMyself();
    boolean workUnderWebinarMode = confContext != null ? confContext.isWebinar() : false;
    if (!workUnderWebinarMode || mySelf == null) {
      return workUnderWebinarMode;
    }
    boolean isTalkingUserInWebinar = mySelf.isViewOnlyUserCanTalk() || !mySelf.isViewOnlyUser();
    if (isTalkingUserInWebinar) {
      FragmentManager fm = activity.getSupportFragmentManager();
      TipDialog.show(fm, activity.getString(reminder), duration, autoHide);
    }
    return workUnderWebinarMode;
  }

  /**
   * True only when the active delegate is a FocusModeVideoView with focus mode on; a null manager
   * or any other delegate gives false.
   */
  public static boolean isFocusModeVideoEnabled(@Nullable AbsVideoSceneMgr sceneMgr) {
    if (sceneMgr == null) {
      return false;
    }
    VideoRenderDelegate delegate = sceneMgr.getActiveDelegate();
    if (!(delegate instanceof FocusModeVideoView)) {
      return false;
    }
    FocusModeVideoView view = (FocusModeVideoView) delegate;
    return view.isFocusModeEnabled();
  }
}
