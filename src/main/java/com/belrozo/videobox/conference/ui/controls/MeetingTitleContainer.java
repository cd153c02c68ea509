/*
 * Fills in the meeting title bar. attachTo finds the title text, the encryption icon and the
 * drop-down icon. updateTitleView then sets the title text, picks light or dark icons, connects a
 * tap to the meeting info bottom sheet and writes a spoken content description. The data comes
 * from the AudioViewModel's ConfParams, the conference context in ConfContextManager and the
 * breakout state from BOUtil. refresh does nothing, so the bar changes only when updateTitleView
 * is called.
 */
package com.belrozo.videobox.conference.ui.controls;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.bo.BOUtil;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.ui.bottomsheet.MeetingInfoBottomSheet;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.AudioViewModel;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmDeviceWhitelistUtils;
import us.zoom.videomeetings.R;

public class MeetingTitleContainer extends BaseContainer {
    @Nullable
    ImageView dropDownIcon;
    @Nullable
    ImageView encryptionIcon;
    @Nullable
    TextView meetingNumberView;

    @Override
    public void refresh() {
    }

    @Override
    public void attachTo(@NonNull ViewGroup viewGroup) {
        super.attachTo(viewGroup);
        this.meetingNumberView = viewGroup.findViewById(R.id.txtMeetingNumber);
        this.encryptionIcon = viewGroup.findViewById(R.id.encryption);
        this.dropDownIcon = viewGroup.findViewById(R.id.dropDown);
    }

    /**
     * The method does nothing unless attachTo found all three views. It also returns early, with
     * no change, when the activity, the AudioViewModel or the conference context is missing.
     */
    public void updateTitleView(boolean clickable, boolean lightBackground) {
        boolean isE2EE;
        if (this.meetingNumberView != null && this.encryptionIcon != null && this.dropDownIcon != null) {
            ZMActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            AudioViewModel audioViewModel = (AudioViewModel) ViewModelManager.getInstance().getViewModel(activity, AudioViewModel.class.getName());
            if (audioViewModel == null) {
                return;
            }
            ConfParams confParams = audioViewModel.getConfParams();
            IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
            if (confContext == null) {
                return;
            }
            // If the meeting ID text is disabled, all three views are hidden. The method returns
            // before the click listener and content description are touched, so these keep
            // whatever the last call set.
            if (confParams.isMeetingIdTextDisabled()) {
                this.meetingNumberView.setVisibility(View.GONE);
                this.encryptionIcon.setVisibility(View.GONE);
                this.dropDownIcon.setVisibility(View.GONE);
                return;
            }
            this.meetingNumberView.setVisibility(View.VISIBLE);
            // There are three title cases. An E2EE meeting uses a smaller 14sp fixed title.
            // Outside a breakout meeting the title is 16sp. Inside a breakout meeting the title is
            // 16sp and shows the breakout meeting name from BOUtil.
            if (confContext.isE2EEncMeeting()) {
                this.meetingNumberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                this.meetingNumberView.setText(R.string.zm_e2e_meeting_title_171869);
            } else if (!BOUtil.isInBOMeeting()) {
                this.meetingNumberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                // Example: a phone shows the app name. A tablet or TV without a touch screen, or
                // an AR headset, shows the meeting info title instead.
                if ((ZmDeviceUtils.isTouchScreenSupported(activity) || !ZmDeviceUtils.isTabletOrTV(activity))
                        && !ZmDeviceWhitelistUtils.isARHeadset()) {
                    this.meetingNumberView.setText(R.string.zm_app_name);
                } else {
                    this.meetingNumberView.setText(R.string.zm_title_meeting_info_211508);
                }
            } else {
                this.meetingNumberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                this.meetingNumberView.setText(BOUtil.getMyBOMeetingName(2));
            }
            // The description starts with the title just set. A clickable title then adds two more
            // labels. The encryption label is appended further down, and each part is followed by
            // ", ".
            StringBuilder sb = new StringBuilder();
            sb.append(this.meetingNumberView.getText());
            sb.append(", ");
            if (clickable) {
                sb.append(activity.getString(R.string.zm_lbl_meeting_info));
                sb.append(", ");
                sb.append(activity.getString(R.string.zm_sip_sms_session_member_item_detail_desc_137657));
                sb.append(", ");
            }
            int dropDownRes;
            int ecbRes;
            int gcmRes;
            int e2eRes;
            // lightBackground selects the plain drawables. Otherwise the "_on_dark" versions are
            // used for both the drop-down icon and the three encryption icons.
            if (lightBackground) {
                dropDownRes = R.drawable.ic_drop_down;
                ecbRes = R.drawable.ic_encryption_ecb;
                gcmRes = R.drawable.ic_encryption_gcm;
                e2eRes = R.drawable.ic_encryption_e2e;
            } else {
                dropDownRes = R.drawable.ic_drop_down_on_dark;
                ecbRes = R.drawable.ic_encryption_ecb_on_dark;
                gcmRes = R.drawable.ic_encryption_gcm_on_dark;
                e2eRes = R.drawable.ic_encryption_e2e_on_dark;
            }
            // A non-clickable title gets a transparent drop-down drawable, so the icon stays
            // visible but shows nothing.
            int dropDownDrawableRes = R.drawable.zm_transparent;
            if (clickable) {
                dropDownDrawableRes = dropDownRes;
            }
            Drawable dropDownDrawable = activity.getDrawable(dropDownDrawableRes);
            Drawable encryptionDrawable = null;
            if (dropDownDrawable != null) {
                // The bounds are set to the drawable's minimum size, and the icon's background is
                // set from the same drawable.
                dropDownDrawable.setBounds(0, 0, dropDownDrawable.getMinimumWidth(), dropDownDrawable.getMinimumHeight());
            }
            // The context is read again here, and isE2EE is false when it is now null. The
            // algorithm branch below still uses confContext from the start of the method.
            IDefaultConfContext currentConfContext = ConfContextManager.getInstance().getConfContext();
            if (currentConfContext != null) {
                isE2EE = currentConfContext.isE2EEncMeeting();
            } else {
                isE2EE = false;
            }
            if (isE2EE) {
                encryptionDrawable = activity.getDrawable(e2eRes);
                sb.append(activity.getString(R.string.zm_e2e_meeting_encryption_msg_171869));
            } else {
                // Algorithm 1 shows the ECB icon and label. Algorithm 2 shows the GCM label; its
                // icon becomes ic_unencrypted when the conference status reports unencrypted data.
                // Any other value shows a transparent icon and appends no encryption label.
                int confEncryptionAlg = confContext.getConfEncryptionAlg();
                if (confEncryptionAlg == 1) {
                    encryptionDrawable = activity.getDrawable(ecbRes);
                    sb.append(activity.getString(R.string.zm_lbl_encryption_ecb_155209));
                } else if (confEncryptionAlg == 2) {
                    if (ConfContextManager.getInstance().getConfStatus().hasUnencryptedData()) {
                        gcmRes = R.drawable.ic_unencrypted;
                    }
                    encryptionDrawable = activity.getDrawable(gcmRes);
                    sb.append(activity.getString(R.string.zm_lbl_encryption_gcm_155209));
                } else {
                    encryptionDrawable = activity.getDrawable(R.drawable.zm_transparent);
                }
            }
            if (encryptionDrawable != null) {
                encryptionDrawable.setBounds(0, 0, encryptionDrawable.getMinimumWidth(), encryptionDrawable.getMinimumHeight());
            }
            this.encryptionIcon.setVisibility(View.VISIBLE);
            this.encryptionIcon.setBackground(encryptionDrawable);
            this.dropDownIcon.setVisibility(View.VISIBLE);
            this.dropDownIcon.setBackground(dropDownDrawable);
            // Without a container view the icons are already updated, but no click listener or
            // content description is set.
            if (this.containerView == null) {
                return;
            }
            if (clickable) {
                this.containerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The activity captured above supplies the support fragment manager that
                        // the bottom sheet is shown in.
                        MeetingInfoBottomSheet.show(activity.getSupportFragmentManager());
                    }
                });
            } else {
                // A non-clickable title hides the encryption icon that was just made visible, and
                // a tap no longer opens the meeting info.
                this.encryptionIcon.setVisibility(View.GONE);
                this.containerView.setOnClickListener(null);
            }
            // The finished description is applied in both the clickable and the non-clickable
            // case.
            this.containerView.setContentDescription(sb.toString());
        }
    }

    @Override
    @NonNull
    protected String getLogTag() {
        return "ZmMeetingTitleContainer";
    }
}
