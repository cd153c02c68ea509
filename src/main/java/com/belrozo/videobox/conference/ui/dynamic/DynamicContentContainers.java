/*
 * Manages the floating panels laid over the meeting screen (far-end camera control, remote-control
 * float and mouse, share state, companion mode and device test) and the approval dialogs for
 * camera-control requests. On attach it registers LiveData observers for conference events, UI
 * commands, share events and the device wizard command. Each observer checks its payload, and
 * often the activity, then adds, removes or updates a panel through one factory keyed by layout
 * resource ID. A panel is fetched back from the factory after it is added and cast to its concrete
 * type before use. Open dialogs are kept per user ID so that release can dismiss them.
 */
package com.belrozo.videobox.conference.ui.dynamic;

import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Point;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conf.helper.MeetingUIHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.CameraViewModel;
import com.belrozo.videobox.conference.viewmodel.info.CmdData;
import com.belrozo.videobox.conference.viewmodel.handler.info.FeccRequestInfo;
import com.belrozo.videobox.conference.viewmodel.handler.info.RefreshFeccUiInfo;
import com.belrozo.videobox.conference.viewmodel.handler.share.render.RenderUnitInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneModel;
import com.belrozo.videobox.utils.meeting.AudioShareChecker;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;
import com.belrozo.videobox.conf.model.mgr.ShareManager;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.core.conf.context.ParticipantContext;
import com.belrozo.videobox.module.conf.CameraControlHelper;

import java.util.HashMap;
import java.util.Objects;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class DynamicContentContainers extends BaseContainer {

    @NonNull
    private DynamicContentContainerFactory containerFactory = new DynamicContentContainerFactory() {

        @Override
        protected ViewGroup getParentContainer() {
            return containerView;
        }

        @Override
        protected ViewGroup getContainerView(int layoutResID) {
            // A layout whose entry in layoutIdMap is 0 is reported through the exception dump
            // helper and gets null instead of a parent view, so no panel is attached for it.
            if (layoutIdMap.get(layoutResID) == 0) {
                ZmExceptionDumpUtils.throwNullPointException("ZmDynamicContentContainerFactory getViewGroup");
                return null;
            }
            // All six known panel layouts share the same parent, containerView. Any other ID is
            // reported and yields null, so a new panel layout also needs a branch here.
            if (layoutResID == R.layout.zm_dynamic_fecc_panel) {
                return containerView;
            } else if (layoutResID == R.layout.zm_dynamic_rc_float_panel) {
                return containerView;
            } else if (layoutResID == R.layout.zm_dynamic_rc_mouse) {
                return containerView;
            } else if (layoutResID == R.layout.zm_dynamic_view_share_state_panel) {
                return containerView;
            } else if (layoutResID == R.layout.zm_conf_state_companion_mode) {
                return containerView;
            } else if (layoutResID == R.layout.zm_dynamic_view_device_test_state_panel) {
                return containerView;
            } else {
                ZmExceptionDumpUtils.throwNullPointException("ZmDynamicContentContainerFactory getViewGroup");
                return null;
            }
        }

        @Override
        protected @NonNull String getLogTag() {
            return "ZmDynamicContentContainers";
        }
    };

    /**
     * Open camera-control approval dialogs, keyed by requesting user ID. An entry lives from show
     * until the dialog is dismissed, which keeps at most one open dialog per user.
     */
    private final HashMap<Long, ZMAlertDialog> pendingApproveDialogs = new HashMap<>();

    /**
     * Shows the device test panel at once if the meeting is already in device test mode, and again
     * whenever the wizard command arrives.
     */
    private void initDeviceTestLiveData(@NonNull ZMActivity hostActivity) {
        ZMLog.i(getLogTag(), "CMD_AUTO_SHOW_DEVICE_WIZARD initDeviceTestLiveData");

        SparseArray<Observer> observerMap = new SparseArray<>();
        // 39: command that automatically shows the device wizard
        observerMap.put(39, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean available) {
                // A null payload throws here instead of being reported and skipped as in the other
                // observers. Any non-null value, true or false, still shows the panel.
                Objects.requireNonNull(available, "CMD_AUTO_SHOW_DEVICE_WIZARD");
                ZMLog.i(getLogTag(), "CMD_AUTO_SHOW_DEVICE_WIZARD");

                showDeviceTest();
            }
        });

        // The current mode is checked before subscribing, so the panel appears without waiting for
        // a command.
        if (ConfDataHelper.getInstance().isDeviceTestMode()) {
            showDeviceTest();
        }
        stateLiveData.observeConfCmd(hostActivity, hostActivity, observerMap);
    }

    /**
     * Builds the waiting-for-share text for the user currently sharing. It returns null when that
     * user is not found in the share's conference instance, and updateShareWaiting reads that null
     * as a signal to show nothing.
     */
    @Nullable
    private String getSharingWaitingText() {
        IConfInst confInst = ConfContextManager.getInstance().getConfInst(ShareManager.getInstance().getConfInstType());
        CmmUser user = confInst.getUserById(ShareManager.getInstance().getShareStatusInfo().getUserId());

        if (user == null) {
            return null;
        }
        ContextWrapper context = VideoBoxApplication.getNonNullInstance();
        String name = ZmStringUtils.safeString(user.getScreenName());
        // Instance type 2 gets its own string. Otherwise a screen name ending in a lowercase "s"
        // picks a separate string: "Ops" uses zm_msg_waiting_share_s, while "Op" or "OPS" (the
        // check is case-sensitive) uses zm_msg_waiting_share.
        if (confInst.getConfinstType() == 2) {
            return context.getString(R.string.zm_msg_waiting_share_222609, name);
        } else if (name.endsWith("s")) {
            return context.getString(R.string.zm_msg_waiting_share_s, name);
        } else {
            return context.getString(R.string.zm_msg_waiting_share, name);
        }
    }

    /**
     * Does nothing without an activity. Otherwise each call asks the factory to add the device
     * test panel.
     */
    private void showDeviceTest() {
        ZMLog.i(getLogTag(), "showDeviceTest, ");
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return;
        }
        containerFactory.addDynamicView(zmActivity, R.layout.zm_dynamic_view_device_test_state_panel);
    }

    /**
     * Refreshes the sharing title only if the share state panel already exists. It never creates
     * the panel.
     */
    private void updateShareTitle() {
        BaseContainer baseContainer = containerFactory.getDynamicView(R.layout.zm_dynamic_view_share_state_panel);
        if (baseContainer instanceof DynamicShareContainer) {
            DynamicShareContainer shareContainer = (DynamicShareContainer) baseContainer;
            shareContainer.showSharingTitle();
        }
    }

    @Override
    public void refresh() {
        // nop
    }

    /**
     * The screen went into or out of picture-in-picture; the panels follow.
     */
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        // The factory keeps the flag. attachTo seeds it from the camera helper, so panels start in
        // the right state before any change arrives.
        containerFactory.setInPipMode(isInPictureInPictureMode);
    }

    @Override
    public void release() {
        // Dynamic panels are cleared before the base container is released, and approval dialogs
        // still waiting for an answer close with the screen.
        containerFactory.clearDynamicViews();
        for (ZMAlertDialog dialog : pendingApproveDialogs.values()) {
            dialog.dismiss();
        }
        pendingApproveDialogs.clear();
        super.release();
    }

    /**
     * Any non-null value, true or false, forwards to the camera view model's onFeccCommand. The
     * view model is looked up for the current activity.
     */
    private void initConfUICmdLiveData(@NonNull ZMActivity hostActivity) {
        HashMap<ZmConfUICmdType, Observer> observerMap = new HashMap<>();
        observerMap.put(ZmConfUICmdType.VIDEO_FECC_CMD, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                if (show == null) {
                    ZmExceptionDumpUtils.throwNullPointException("initConfUICmdLiveData VIDEO_FECC_CMD");
                    return;
                }
                // If no camera view model exists for the activity, the command is dropped.
                CameraViewModel cameraViewModel = (CameraViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), CameraViewModel.class.getName());
                if (cameraViewModel != null) {
                    cameraViewModel.onFeccCommand();
                }
            }
        });

        stateLiveData.observeConfUICmd(hostActivity, hostActivity, observerMap);
    }

    /**
     * Share events are observed through paddingLiveData rather than stateLiveData. Each payload is
     * null-checked, and most handlers also need a live activity before they run.
     */
    private void initShareLiveData(@NonNull ZMActivity hostActivity) {
        HashMap<ZmShareLiveDataType, Observer> observerMap = new HashMap<>();
        // A share by this user or by another both feed updateCompanionMode. The companion panel
        // hides when a share begins and is re-evaluated when one ends.
        observerMap.put(ZmShareLiveDataType.SHARE_EVENT_MY_SHARE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isBegin) {
                if (isBegin == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_EVENT_MY_SHARE_STATUS_CHANGED");
                    return;
                }
                updateCompanionMode(isBegin);
            }
        });
        observerMap.put(ZmShareLiveDataType.SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isBegin) {
                if (isBegin == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED");
                    return;
                }
                updateCompanionMode(isBegin);
            }
        });
        // A privilege event always shows the remote-control float panel. onRemoteControlPrivilege
        // decides whether its controls are enabled.
        observerMap.put(ZmShareLiveDataType.ON_USER_GET_REMOTE_CONTROL_PRIVILEGE, new Observer<CmdData>() {
            @Override
            public void onChanged(@Nullable CmdData data) {
                ZMActivity zmActivity = getActivity();
                if (data == null || zmActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_USER_GET_REMOTE_CONTROL_PRIVILEGE");
                    return;
                }
                onRemoteControlPrivilege(data);

            }
        });
        // The payload is the user ID that started remote control. onRemoteControlStarted decides
        // whether that user is the local one.
        observerMap.put(ZmShareLiveDataType.REMOTE_CONTROL_STARTED, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long userId) {
                ZMActivity zmActivity = getActivity();
                if (userId == null || zmActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_USER_GET_REMOTE_CONTROL_PRIVILEGE");
                    return;
                }
                onRemoteControlStarted(userId);
            }
        });
        // The point is handed on as is; the mouse panel does the clamping.
        observerMap.put(ZmShareLiveDataType.REMOTE_CONTROL_MOUSE_MOVE_TO, new Observer<Point>() {
            @Override
            public void onChanged(@Nullable Point data) {
                ZMActivity zmActivity = getActivity();
                if (data == null || zmActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_USER_GET_REMOTE_CONTROL_PRIVILEGE");
                    return;
                }
                onRemoteControlMouseMove(data);
            }
        });
        // Toggles the waiting indicator on the share state panel. See updateShareWaiting for when
        // the panel is created.
        observerMap.put(ZmShareLiveDataType.SHOW_SHARE_WAIT, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                ZMActivity zmActivity = getActivity();
                if (show == null || zmActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_USER_GET_REMOTE_CONTROL_PRIVILEGE");
                    return;
                }
                updateShareWaiting(show);
            }
        });
        // The flag only gates on null. Either value resets both the share state panel and the
        // remote-control float panel with removeDynamicView, the call this class uses on every hide
        // path.
        observerMap.put(ZmShareLiveDataType.SWITCHOUT_FROM_SHARE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isSharing) {
                ZMActivity zmActivity = getActivity();
                if (isSharing == null || zmActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_SETTING_TYPE_CHANGED");
                    return;
                }
                containerFactory.removeDynamicView(R.layout.zm_dynamic_view_share_state_panel);
                containerFactory.removeDynamicView(R.layout.zm_dynamic_rc_float_panel);
            }
        });
        // Only refreshes the title of an existing share panel, whatever the flag's value.
        observerMap.put(ZmShareLiveDataType.SHARE_UPDATESHARINGTITLE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isBegin) {
                ZMActivity zmActivity = getActivity();
                if (isBegin == null || zmActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_UPDATESHARINGTITLE");
                    return;
                }
                updateShareTitle();
            }
        });

        paddingLiveData.observeShareLiveData(hostActivity, hostActivity, observerMap);
    }

    /**
     * Observers are registered only when an activity is present. Without one the container still
     * attaches but reacts to no events.
     */
    @Override
    public void attachTo(@NonNull ViewGroup container) {
        super.attachTo(container);

        ZMActivity hostActivity = getActivity();
        if (hostActivity == null) {
            return;
        }
        initConfLiveData(hostActivity);
        initConfUICmdLiveData(hostActivity);
        initShareLiveData(hostActivity);

        // Seeds the factory's picture-in-picture flag from the camera helper before the
        // device-test setup below can add a panel.
        containerFactory.setInPipMode(CameraControlHelper.getInstance().isInPipMode());

        // Registered last, and it may add the device test panel immediately if test mode is
        // already on.
        initDeviceTestLiveData(hostActivity);
    }

    /**
     * Subscribes to the conference events that drive the companion-mode panel, the far-end camera
     * panel, camera-switch announcements and the approval dialogs.
     */
    private void initConfLiveData(@NonNull ZMActivity hostActivity) {
        HashMap<ZmConfLiveDataType, Observer> observerMap = new HashMap<>();
        // Leaving companion mode removes its panel whatever the flag's value, as long as the value
        // is not null.
        observerMap.put(ZmConfLiveDataType.ON_LEAVE_VIDEO_COMPANION_MODE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean starting) {
                if (starting == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_LEAVE_VIDEO_COMPANION_MODE");
                    return;
                }
                containerFactory.removeDynamicView(R.layout.zm_conf_state_companion_mode);
            }
        });
        observerMap.put(ZmConfLiveDataType.FECC_SWITCH_CAMERA_AX, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isFront) {
                ZMActivity zmActivity = getActivity();
                if (isFront == null || zmActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("FECC_SWITCH_CAMERA_AX");
                    return;
                }

                // The announcement is made only while spoken feedback is enabled. It names the
                // camera now selected: front for true, back for false.
                if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(zmActivity)) {
                    ZmAccessibilityUtils.announceForAccessibilityCompat(containerView,
                            isFront ?
                                    R.string.zm_accessibility_selected_front_camera_23059 :
                                    R.string.zm_accessibility_selected_back_camera_23059);
                }
            }
        });
        // Shows or hides the far-end camera panel. On show, the panel is added first and then
        // fetched back so it can be told whose camera it controls.
        observerMap.put(ZmConfLiveDataType.REFRESH_FECC_UI, new Observer<RefreshFeccUiInfo>() {
            @Override
            public void onChanged(@Nullable RefreshFeccUiInfo feccUiState) {
                if (feccUiState == null) {
                    ZmExceptionDumpUtils.throwNullPointException("REFRESH_FECC_UI");
                    return;
                }

                if (getActivity() == null) {
                    return;
                }

                if (!feccUiState.isShow()) {
                    containerFactory.removeDynamicView(R.layout.zm_dynamic_fecc_panel);
                } else {
                    // hostActivity is the activity captured when the observers were registered,
                    // not the value just checked.
                    containerFactory.addDynamicView(hostActivity, R.layout.zm_dynamic_fecc_panel);
                    BaseContainer baseContainer = containerFactory.getDynamicView(R.layout.zm_dynamic_fecc_panel);
                    if (baseContainer instanceof FeccPanelContainer) {
                        FeccPanelContainer panelView = (FeccPanelContainer) baseContainer;
                        panelView.setUserId(feccUiState.getUserId());
                    }
                }
            }
        });
        // Each request raises an approval dialog unless one is already open for that user.
        observerMap.put(ZmConfLiveDataType.FECC_USER_REQEST_CONTROL_MY_CAM, new Observer<FeccRequestInfo>() {
            @Override
            public void onChanged(@Nullable FeccRequestInfo request) {
                if (request == null) {
                    ZmExceptionDumpUtils.throwNullPointException("FECC_USER_REQEST_CONTROL_MY_CAM");
                    return;
                }
                showApproveDialog(request);
            }
        });
        // Only the normal conference view re-evaluates the companion panel; other view modes leave
        // it as it is.
        observerMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
            @Override
            public void onChanged(@Nullable ZmConfViewMode viewMode) {
                ZMActivity activity = getActivity();
                if (viewMode == null || activity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_CONF_VIEW_MODE_CHANGED");
                    return;
                }
                if (viewMode == ZmConfViewMode.CONF_VIEW) {
                    // The panel shows only in companion mode outside the share view, and it is
                    // refreshed after adding so it reflects the current state. Otherwise it is
                    // removed.
                    if (ConfUiUtil.isInCompanionMode() && !AudioShareChecker.isInShareView()) {
                        containerFactory.addDynamicView(activity, R.layout.zm_conf_state_companion_mode);
                        BaseContainer baseContainer = containerFactory.getDynamicView(R.layout.zm_conf_state_companion_mode);
                        if (baseContainer != null) {
                            baseContainer.refresh();
                        }
                    } else {
                        containerFactory.removeDynamicView(R.layout.zm_conf_state_companion_mode);
                    }
                }
            }
        });

        stateLiveData.observeConfLiveData(hostActivity, hostActivity, observerMap);
    }

    /**
     * When a share begins in companion mode, the panel is removed; when a share begins outside
     * companion mode, nothing happens. When a share ends, the panel is added and refreshed if
     * still in companion mode, and removed if not.
     */
    private void updateCompanionMode(boolean shareBegan) {
        if (shareBegan) {
            if (ConfUiUtil.isInCompanionMode()) {
                containerFactory.removeDynamicView(R.layout.zm_conf_state_companion_mode);
            }
        } else {
            if (ConfUiUtil.isInCompanionMode()) {
                containerFactory.addDynamicView(getActivity(), R.layout.zm_conf_state_companion_mode);
                BaseContainer container = containerFactory.getDynamicView(R.layout.zm_conf_state_companion_mode);
                if (container != null) {
                    container.refresh();
                }
            } else {
                containerFactory.removeDynamicView(R.layout.zm_conf_state_companion_mode);
            }
        }
    }

    /**
     * Adds the remote-control mouse panel and makes it visible when control starts. On stop it
     * only hides an existing panel; the panel is not removed here.
     */
    private void updateRemoteControlMouse(boolean started) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (started) {
            containerFactory.addDynamicView(activity, R.layout.zm_dynamic_rc_mouse);
            BaseContainer container = containerFactory.getDynamicView(R.layout.zm_dynamic_rc_mouse);
            if (container instanceof DynamicRcMouseContainer) {
                ((DynamicRcMouseContainer) container).setViewVisible(true);
            }
        } else {
            BaseContainer container = containerFactory.getDynamicView(R.layout.zm_dynamic_rc_mouse);
            if (container instanceof DynamicRcMouseContainer) {
                ((DynamicRcMouseContainer) container).setViewVisible(false);
            }
        }
    }

    /**
     * Creates the share panel only when getSharingWaitingText finds the sharer. Hiding only
     * updates a panel that already exists. Both paths re-show the sharing title so it matches the
     * new waiting state.
     */
    private void updateShareWaiting(boolean show) {
        ZMLog.i(getLogTag(), "showWaiting, show=%b", show);
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (show) {
            // The text itself is not used here. A null result means no sharer was found, so
            // nothing is shown.
            if (getSharingWaitingText() == null) {
                return;
            }
            containerFactory.addDynamicView(activity, R.layout.zm_dynamic_view_share_state_panel);
            BaseContainer container = containerFactory.getDynamicView(R.layout.zm_dynamic_view_share_state_panel);
            if (container instanceof DynamicShareContainer) {
                ((DynamicShareContainer) container).showWaiting(true);
                ((DynamicShareContainer) container).showSharingTitle();
            }
        } else {
            BaseContainer container = containerFactory.getDynamicView(R.layout.zm_dynamic_view_share_state_panel);
            if (container instanceof DynamicShareContainer) {
                ((DynamicShareContainer) container).showWaiting(false);
                ((DynamicShareContainer) container).showSharingTitle();
            }
        }
    }

    /**
     * Sets up the remote-control float panel when control starts. It continues only with an
     * activity, a share session manager whose visible share status is 3, and participant data for
     * the share's conference instance.
     */
    private void onRemoteControlStarted(long userId) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ShareSessionMgr shareSessionMgr = ConfContextManager.getInstance().getShareSessionMgr();
        if (shareSessionMgr == null) {
            return;
        }
        if (shareSessionMgr.getVisibleShareStatus() != 3) {
            return;
        }
        int shareConfInstType = shareSessionMgr.getConfinstType();
        ParticipantContext participantContext = ConfContextManager.getInstance().getParticipantContext(shareConfInstType);
        if (participantContext == null) {
            return;
        }
        IConfInst confInst = ConfContextManager.getInstance().getConfInst();
        boolean isMySelf = false;
        // The local user can be the controller only when this conference instance has the same
        // type as the share's. Otherwise isMySelf stays false and the panel shows the not-started
        // state.
        if (confInst.getConfinstType() == shareConfInstType) {
            CmmUser user = confInst.getMyself();
            if (user == null) {
                return;
            }
            // The local user's node ID is compared with the started user's ID, both read in the
            // share's instance type.
            isMySelf = participantContext.isSameUser(shareConfInstType, user.getNodeId(), shareConfInstType, userId);
        }
        // The panel is added before the role branch, so both paths update the same panel instance.
        containerFactory.addDynamicView(activity, R.layout.zm_dynamic_rc_float_panel);
        BaseContainer container = containerFactory.getDynamicView(R.layout.zm_dynamic_rc_float_panel);
        if (!(container instanceof RcFloatContainer)) {
            return;
        }
        // For the local controller, remote control starts with the render info of the share
        // scene's render unit. If the scene model or render unit is missing, the panel stays added
        // but is not marked as started and the mouse is untouched.
        if (isMySelf) {

            SceneModel sceneModel = (SceneModel) ViewModelManager.getInstance().getViewModel(activity, SceneModel.class.getName());
            if (sceneModel == null) {
                return;
            }
            RenderUnitInfo info = sceneModel.getShareScene().getRenderUnit();
            if (info == null) {
                return;
            }
            ZMLog.d(getLogTag(), "onRemoteControlStarted: " + info.getRenderInfo());
            shareSessionMgr.startRemoteControl(info.getRenderInfo());

            ((RcFloatContainer) container).setRemoteControlStarted(true);
            // The mouse panel follows the same started flag as the float panel: it is created and
            // shown here, and only hidden on the other branch.
            updateRemoteControlMouse(true);


        } else {

            ((RcFloatContainer) container).setRemoteControlStarted(false);
            updateRemoteControlMouse(false);
        }
    }

    /**
     * Moves the remote-control mouse to the reported point, or drops the move if no mouse panel
     * exists.
     */
    private void onRemoteControlMouseMove(@NonNull Point data) {
        BaseContainer container = containerFactory.getDynamicView(R.layout.zm_dynamic_rc_mouse);
        if (container instanceof DynamicRcMouseContainer) {
            ((DynamicRcMouseContainer) container).clampPosition(data.x, data.y);
        }
    }

    /**
     * Shows the remote-control float panel on every privilege change. Both privilege flags turn on
     * only when this device is presenting and the privileged user is the local user in the event's
     * conference instance.
     */
    private void onRemoteControlPrivilege(@NonNull CmdData data) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        boolean isPresenting = AudioShareChecker.isPresenting();
        IConfInst confInst = ConfContextManager.getInstance().getConfInst(data.getConfInstType());
        if (confInst.getMyself() == null) {
            return;
        }
        long myNodeId = confInst.getMyself().getNodeId();
        ParticipantContext participantContext = ConfContextManager.getInstance().getParticipantContext(data.getConfInstType());
        if (participantContext == null) {
            return;
        }
        // The event's instance type is used on both sides of the comparison. For example, a
        // privilege granted to another participant, or to this user while not presenting, sets
        // both flags to false.
        boolean isMySelf = participantContext.isSameUser(data.getConfInstType(), myNodeId, data.getConfInstType(), data.getUserId());
        containerFactory.addDynamicView(activity, R.layout.zm_dynamic_rc_float_panel);
        BaseContainer container = containerFactory.getDynamicView(R.layout.zm_dynamic_rc_float_panel);
        if (!(container instanceof RcFloatContainer)) {
            return;
        }
        if (isPresenting && isMySelf) {
            ((RcFloatContainer) container).updateRemoteControlPrivilege(true, true);
        } else {
            ((RcFloatContainer) container).updateRemoteControlPrivilege(false, false);
        }
    }

    /**
     * Builds a non-cancelable approve/decline dialog for a camera-control request. A second
     * request from the same user is ignored while the first dialog is open.
     */
    private void showApproveDialog(@NonNull FeccRequestInfo request) {
        ZMActivity hostActivity = getActivity();
        if (hostActivity == null) {
            return;
        }
        if (pendingApproveDialogs.containsKey(request.getUserId())) {
            return;
        }
        String text = MeetingUIHelper.getFeccRequestMessage(hostActivity, request);

        ZMAlertDialog approveAlertDialog = new ZMAlertDialog.Builder(hostActivity)
                .setTitle(text)
                .setPositiveButton(R.string.zm_fecc_btn_approve, new DialogInterface.OnClickListener() {
                    // The camera view model is looked up again at click time, so the answer is
                    // sent only if the model still exists then. The request's user ID goes with
                    // the result.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CameraViewModel cameraViewModel = (CameraViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), CameraViewModel.class.getName());
                        if (cameraViewModel != null) {
                            cameraViewModel.onFeccRequestResult(true, request.getUserId());
                        }
                    }
                })
                .setNegativeButton(R.string.zm_fecc_btn_decline, new DialogInterface.OnClickListener() {
                    // Declining mirrors approving: the result false is sent with the same user ID,
                    // if a camera view model exists at click time.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CameraViewModel cameraViewModel = (CameraViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), CameraViewModel.class.getName());
                        if (cameraViewModel != null) {
                            cameraViewModel.onFeccRequestResult(false, request.getUserId());
                        }
                    }
                }).create();
        // The dismiss listener frees the user's slot, so once the dialog closes a new request from
        // that user can show a dialog again.
        approveAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                pendingApproveDialogs.remove(request.getUserId());
            }
        });
        // With cancel disabled, back presses and outside taps do not close the dialog, so it ends
        // only through a button or a dismiss call.
        approveAlertDialog.setCancelable(false);
        // The dialog is recorded before show, so another request from this user is already blocked
        // while it is showing.
        pendingApproveDialogs.put(request.getUserId(), approveAlertDialog);
        approveAlertDialog.show();
    }

    @Override
    protected @NonNull String getLogTag() {
        return "ZmDynamicContentContainers";
    }
}
