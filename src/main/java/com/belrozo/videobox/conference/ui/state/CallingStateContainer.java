/*
 * Drives the call-connecting screen: attachTo looks up the views, wires the end-call and speaker
 * buttons to onClick, and registers two observers on the shared state live data. refresh pulls a
 * UICallConnectInfo from the CallingStateModel held in the activity-scoped ZmConfMainViewModel. It
 * copies the background, name, avatar and calling text onto whichever views are still set. release
 * clears the view fields, so later refresh calls skip every view through their null checks, and
 * ending a call picks a host or attendee dialog from the conference context.
 */
package com.belrozo.videobox.conference.ui.state;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.dialog.ConfDialogHelper;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.ConfActivity2;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.CallingStateModel;
import com.belrozo.videobox.conference.viewmodel.info.UICallConnectInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;
import com.belrozo.videobox.view.AvatarView;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

public class CallingStateContainer extends BaseContainer implements View.OnClickListener {
    private View connectingView;
    private TextView callingText;
    private Button endCallButton;

    private TextView nameText;

    private AvatarView avatarView;

    /**
     * Returns null when the container has no activity. Otherwise the provider is scoped to that
     * activity, so every call reaches the same ZmConfMainViewModel, and the model is looked up by
     * the class's full name and cast.
     */
    @Nullable
    private CallingStateModel getCallingModel() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return null;
        }

        ZmConfMainViewModel vm = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(
                ZmConfMainViewModel.class);
        return (CallingStateModel) vm.getModel(CallingStateModel.class.getName());
    }

    private void toggleSpeaker() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfUiUtil.toggleSpeaker(0, activity);
    }

    /**
     * Does nothing when there is no conference context or the activity is not a ConfActivity2. The
     * original-host flag alone picks which end-call dialog helper runs.
     */
    private void endCall() {
        IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
        if (confContext == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (!(activity instanceof ConfActivity2)) {
            return;
        }
        ConfActivity2 confActivity = (ConfActivity2) activity;
        if (confContext.getOrginalHost()) {
            ConfDialogHelper.onEndCallByHost(confActivity);
        } else {
            ConfDialogHelper.onEndCallByAttendee(confActivity);
        }
    }

    @Override
    public void release() {
        // A second release, or one before attach, only logs and returns, so the base release and
        // the field clearing run once.
        if (!initialized) {
            ZMLog.e(getLogTag(), "uninit again");
            return;
        }

        super.release();

        ZMActivity activity = getActivity();
        if (activity != null) {
            ZmConfMainViewModel vm =
                    new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(
                            ZmConfMainViewModel.class);
            CallingStateModel callingModel = (CallingStateModel) vm.getModel(CallingStateModel.class.getName());
            if (callingModel == null) {
                ZmExceptionDumpUtils.throwNullPointException("uninit");
                return;
            }

            callingModel.toggleSpeaker();
        }

        // Nulling the views here is what makes the null guards in refresh and in the avatar
        // observer skip their work after release.
        connectingView = null;
        callingText = null;
        endCallButton = null;
        nameText = null;
        avatarView = null;
    }

    @Override
    public void refresh() {
        CallingStateModel callingModel = getCallingModel();
        ZMLog.i("ZmCallingStateContainer", "updateContent callingModel=" + callingModel);
        // A missing model is passed to the exception dump helper, and the refresh stops without
        // touching any view.
        if (callingModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("updateContent");
            return;
        }

        UICallConnectInfo uiCallConnectInfo = callingModel.getCallConnectInfo();
        if (uiCallConnectInfo == null) {
            ZMLog.e("ZmCallingStateContainer", "updateContent uiCallConnectInfo is null");
            return;
        }

        ZMLog.e("ZmCallingStateContainer", "updateContent uiCallConnectInfo =%s", uiCallConnectInfo.toString());
        int bgColorRes = uiCallConnectInfo.getBgDrawableId();
        // -1 means no background: with -1 the current background stays as it is.
        if (bgColorRes != -1 && connectingView != null) {
            connectingView.setBackgroundResource(bgColorRes);
        }

        if (nameText != null) {
            nameText.setText(uiCallConnectInfo.getScreenName());
        }

        if (avatarView != null) {
            // Visibility and avatar path are set independently, so the path is applied even when
            // the avatar is GONE.
            avatarView.setVisibility(uiCallConnectInfo.isShowAvatar() ? View.VISIBLE : View.GONE);
            avatarView.show(new AvatarView.AvatarOptions().setPath(uiCallConnectInfo.getAvatarPath()));
        }

        // The same -1 rule holds for the message id. A value of -1 leaves whatever text the view
        // already has, and any other value is used as a string resource id.
        if (callingText != null && uiCallConnectInfo.getCallingMessageId() != -1) {
            callingText.setText(uiCallConnectInfo.getCallingMessageId());
        }
    }

    @Override
    public void onClick(@NonNull View v) {
        // Only the end-call and speaker ids act; a click from any other view is ignored.
        int id = v.getId();
        if (id == R.id.btnEndCall) {
            endCall();
        } else if (id == R.id.btnSpeaker) {
            toggleSpeaker();
        }
    }

    @Override
    public void attachTo(@NonNull ViewGroup root) {
        super.attachTo(root);

        ZMLog.i("ZmCallingStateContainer", "init");
        connectingView = root.findViewById(R.id.confStateCallConnecting);
        endCallButton = root.findViewById(R.id.btnEndCall);
        nameText = root.findViewById(R.id.txtScreenName);

        callingText = root.findViewById(R.id.txtMsgCalling);

        avatarView = root.findViewById(R.id.avatarView);

        // Only the end-call button is kept in a field. The speaker button is found and wired
        // inline, so onClick must tell the two apart by id rather than by reference.
        endCallButton.setOnClickListener(this);
        root.findViewById(R.id.btnSpeaker).setOnClickListener(this);

        ZMActivity activity = getActivity();
        HashMap<ZmConfLiveDataType, Observer> typeObserverMap = new HashMap<>();
        typeObserverMap.put(ZmConfLiveDataType.SHOW_AVATAR_IN_CALL_CONNECTING,
                new Observer<String>() {
                    @Override
                    public void onChanged(String avatar) {
                        // An empty or null path is ignored, so the avatar keeps its last image
                        // instead of being cleared.
                        if (ZmStringUtils.isEmptyOrNull(avatar)) {
                            return;
                        }
                        if (avatarView != null) {
                            avatarView.show(new AvatarView.AvatarOptions().setPath(avatar));
                        }
                    }
                });
        stateLiveData.observeConfLiveData(activity, activity, typeObserverMap);

        HashMap<ZmConfUICmdType, Observer> cmdTypeObserverMap = new HashMap<>();
        cmdTypeObserverMap.put(ZmConfUICmdType.MY_AUDIO_SOURCE_TYPE_CHANGED,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean show) {
                        // The Boolean value is not read: any audio source change re-runs the full
                        // refresh from the model.
                        CallingStateContainer.this.refresh();
                    }
                });
        stateLiveData.observeConfUICmd(activity, activity, cmdTypeObserverMap);
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmCallingStateContainer";
    }
}
