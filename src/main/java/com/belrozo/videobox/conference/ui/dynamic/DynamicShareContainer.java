/*
 * Drives two overlays on the shared-screen area: a waiting panel naming the sharer while their
 * content is awaited, and a title panel naming who is sharing. showSharingTitle picks the title's
 * visibility from the audio, scene and conference view models. It fills the title text through
 * updateSharingTitle and restarts a 5 second timer on hideHandler that hides the panel again.
 * showWaiting toggles the waiting panel and sets the scene model's share view to the opposite
 * state. bindViews must run first; until then the panel fields are null and these methods return
 * early.
 */
package com.belrozo.videobox.conference.ui.dynamic;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.ui.controls.dynamic.LayoutHost;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.AudioViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.ConfContextViewModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneModel;
import com.belrozo.videobox.conf.model.context.ShareStatusInfo;
import com.belrozo.videobox.conf.model.mgr.ShareManager;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

public class DynamicShareContainer extends DynamicView implements View.OnClickListener {

    /**
     * The panel fields are looked up in bindViews; both clickable panels use this object as their
     * click listener.
     */
    @Nullable
    private View waitingPanel;
    @Nullable
    private TextView waitingText;
    @Nullable
    private View sharingTitlePanel;


    @NonNull
    private Handler hideHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Skips the hide once the activity is gone.
            if (getActivity() == null) {
                return;
            }

            if (sharingTitlePanel != null) {
                sharingTitlePanel.setVisibility(View.GONE);
            }
        }
    };

    public DynamicShareContainer(@NonNull LayoutHost layoutHost) {
        super(layoutHost);
    }


    @Override
    public void refresh() {

    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmDynamicViewShareContainer";
    }

    /**
     * The title is shown only when the audio view model exists and does not hide titles, remote
     * control is inactive and the scene panes are visible; otherwise it is set GONE. In both cases
     * the text is still refreshed and the hide timer restarts.
     */
    public void showSharingTitle() {
        ZMActivity activity = getActivity();
        if (activity == null || sharingTitlePanel == null) {
            return;
        }

        ShareStatusInfo shareStatusInfo = ShareManager.getInstance().getShareStatusInfo();
        SceneModel sceneModel = (SceneModel) ViewModelManager.getInstance().getViewModel(activity, SceneModel.class.getName());
        boolean isPanesVisible = false;
        if (sceneModel != null) {
            isPanesVisible = sceneModel.arePanesVisible();
        }
        AudioViewModel audioViewModel = (AudioViewModel) ViewModelManager.getInstance().getViewModel(activity, AudioViewModel.class.getName());
        ConfContextViewModel confContextViewModel = (ConfContextViewModel) ViewModelManager.getInstance().getViewModel(activity, ConfContextViewModel.class.getName());

        if (confContextViewModel == null) {
            return;
        }

        if (audioViewModel != null && !audioViewModel.isTitleHidden() && !confContextViewModel.getConfState().getRemoteControlState().isActive() && isPanesVisible) {
            sharingTitlePanel.setVisibility(View.VISIBLE);
        } else {
            sharingTitlePanel.setVisibility(View.GONE);
        }

        updateSharingTitle(activity, shareStatusInfo.getConfInstType(), shareStatusInfo.getUserId());
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.sendEmptyMessageDelayed(0, 5000L);
    }

    @Override
    public void onClick(View v) {
        // The title panel also routes clicks here but matches no branch, so its clicks are
        // consumed without action.
        if (v == waitingPanel) {
            AudioViewModel audioViewModel = (AudioViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), AudioViewModel.class.getName());
            if (audioViewModel != null) {
                audioViewModel.onWaitingShareClicked();
            }
        }
    }

    /**
     * Sets the title text only for a positive user id found in the given conference instance,
     * choosing the string variant by whether the name ends in s. The default background is applied
     * first so a half-screen background from an earlier call does not stick; half-screen sharing
     * swaps it and shows the local user's own screen name.
     */
    private void updateSharingTitle(@NonNull Context context, int confInstType, long userId) {
        if (sharingTitlePanel == null || containerView == null) {
            return;
        }

        sharingTitlePanel.setBackgroundResource(R.color.zm_sharing_title_bg);

        ConfContextManager contextManager = ConfContextManager.getInstance();
        IConfInst confInst = contextManager.getConfInst(confInstType);
        if (userId > 0) {
            CmmUser user = confInst.getUserById(userId);
            if (user != null) {
                String shareUserName = ZmStringUtils.safeString(user.getScreenName());
                TextView sharingView = containerView.findViewById(R.id.txtSharingTitle);
                if (shareUserName.endsWith("s")) {
                    sharingView.setText(context.getString(R.string.zm_msg_sharing_s, shareUserName));
                } else {
                    sharingView.setText(context.getString(R.string.zm_msg_sharing, shareUserName));
                }
            }

            // The own-name label is hidden on every call with a positive id and shown again only
            // in half-screen mode when the local user is known.
            TextView myScreenNameView = containerView.findViewById(R.id.txtMyScreenName);
            myScreenNameView.setVisibility(View.GONE);
            if (ConfUiUtil.isSharingHalfScreen()) {
                sharingTitlePanel.setBackgroundResource(R.color.zm_sharing_title_half_bg);

                CmmUser myself = ConfContextManager.getInstance().getConfInst().getMyself();
                if (myself != null) {
                    myScreenNameView.setVisibility(View.VISIBLE);
                    myScreenNameView.setText(myself.getScreenName());
                }
            }
        }
    }

    @Override
    public void bindViews(@NonNull ViewGroup root, int viewId) {
        super.bindViews(root, viewId);

        waitingPanel = root.findViewById(R.id.panelWaitingShare);
        waitingPanel.setOnClickListener(this);
        waitingText = root.findViewById(R.id.txtMsgWaitingShare);

        sharingTitlePanel = root.findViewById(R.id.panelSharingTitle);
        sharingTitlePanel.setOnClickListener(this);
    }

    public void showWaiting(boolean on) {
        ZMLog.i(getLogTag(), "showWaiting, show=%b", on);
        if (waitingText == null || waitingPanel == null) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        SceneModel sceneModel = (SceneModel) ViewModelManager.getInstance().getViewModel(getActivity(), SceneModel.class.getName());
        if (sceneModel == null) {
            return;
        }

        // If the sharer cannot be found, the method returns before showing the panel or changing
        // the share view.
        if (on) {
            IConfInst confInst = ConfContextManager.getInstance().getConfInst(ShareManager.getInstance().getConfInstType());
            CmmUser user = confInst.getUserById(ShareManager.getInstance().getShareStatusInfo().getUserId());
            if (user == null) {
                return;
            }
            String screenName = ZmStringUtils.safeString(user.getScreenName());
            // Instance type 2 uses its own message, with no check on a trailing s.
            if (confInst.getConfinstType() == 2) {
                waitingText.setText(activity.getString(R.string.zm_msg_waiting_share_222609, screenName));
            } else {
                if (screenName.endsWith("s")) {
                    waitingText.setText(activity.getString(R.string.zm_msg_waiting_share_s, screenName));
                } else {
                    waitingText.setText(activity.getString(R.string.zm_msg_waiting_share, screenName));
                }
            }

            waitingPanel.setVisibility(View.VISIBLE);
            sceneModel.setShareViewVisible(false);
        } else {
            // INVISIBLE keeps the panel's layout space while it is hidden, unlike GONE.
            waitingPanel.setVisibility(View.INVISIBLE);
            sceneModel.setShareViewVisible(true);
        }
    }
}
