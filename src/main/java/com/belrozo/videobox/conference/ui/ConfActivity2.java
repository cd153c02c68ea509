/*
 * The activity builds its view model, registers it in ViewModelManager under a key for itself, and
 * attaches the video fragment and the container objects. It then observes live data for immersive
 * mode, sharing, scenes, dialogs and conference status. Each status change runs refreshConfState,
 * which picks the state panel, inflates the toolbar once connected, refreshes the controls and the
 * share view, and finishes the activity once the meeting is left. onCreate must run before the
 * other callbacks, because viewModel and mainControlLayout are set there. onDestroy undoes the
 * registrations.
 */
package com.belrozo.videobox.conference.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.component.ZMConfComponentMgr;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveUIProxy;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.dialog.ConfDialogHelper;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.container.ConfStateContainer;
import com.belrozo.videobox.conference.ui.controls.ShareBackstageContainer;
import com.belrozo.videobox.conference.ui.controls.ShareCameraBtnContainer;
import com.belrozo.videobox.conference.ui.controls.dynamic.DynamicControlContainers;
import com.belrozo.videobox.conference.ui.dynamic.DynamicContentContainers;
import com.belrozo.videobox.conference.ui.immersive.ImmersiveContainer;
import com.belrozo.videobox.conference.ui.fragment.ConfMainVideoFragment;
import com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.PresentRoomModel;
import com.belrozo.videobox.conference.viewmodel.handler.ShareViewModel;
import com.belrozo.videobox.conference.viewmodel.info.DialogInfo;
import com.belrozo.videobox.conference.viewmodel.info.PaddingInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.MutableLiveDataProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.module.conf.CameraControlHelper;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The conference screen: its view model, kept in the ViewModelManager while the activity lives,
 * the meeting's video page, over it the status indicators, the control bar and the share view's
 * buttons, the panel of the meeting's state, which it changes when the engine reports a new
 * status, and the overlay panels.
 */
public class ConfActivity2 extends ZmBaseConfPermissionActivity {

    /**
     * Static, so it is shared by every conference screen instance. It is raised in onStart and
     * lowered in onStop, so it is above zero while any instance is between the two.
     */
    private static int startedActivities = 0;

    @NonNull
    private final ConfStateContainer confStateContainer = new ConfStateContainer();
    @NonNull
    private final ShareBackstageContainer shareBackstageContainer = new ShareBackstageContainer();
    @NonNull
    private final ShareCameraBtnContainer shareCameraBtnContainer = new ShareCameraBtnContainer();
    @NonNull
    private final DynamicControlContainers dynamicControlContainers = new DynamicControlContainers();
    @NonNull
    private final DynamicContentContainers dynamicContentContainers = new DynamicContentContainers();
    @NonNull
    private final ImmersiveContainer immersiveContainer = new ImmersiveContainer();
    @NonNull
    private final ZmImmersiveUIProxy immersiveUIProxy = new ZmImmersiveUIProxy();
    /**
     * Set in onCreate. The observers, refreshShareView, getConfViewModel and refreshConfState all
     * depend on it.
     */
    private ZmConfMainViewModel viewModel;
    private ConstraintLayout confView;
    private ZmBaseMainControlLayout mainControlLayout;

    /**
     * A conference screen is started (visible).
     */
    public static boolean isConfUIVisible() {
        return startedActivities > 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider returns the same ZmConfMainViewModel across configuration changes,
        // creating it through NewInstanceFactory only the first time.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(ZmConfMainViewModel.class);
        // Registering under keyOf(this) lets helpers such as ConfDialogHelper find the view model
        // from the activity. onDestroy removes it with the same key.
        ViewModelManager.getInstance().addViewModel(ViewModelManager.keyOf(this), viewModel);
        setContentView(R.layout.zm_conf_activity);
        ZMConfComponentMgr.getInstance().onConfActivityCreated();
        confView = findViewById(R.id.confView);
        // The video fragment is added only on first creation. After recreation the fragment
        // manager restores it, so replacing again would build a new one. commitNow adds it
        // synchronously, before the containers attach.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.confVideoPage, new ConfMainVideoFragment()).commitNow();
        }
        dynamicControlContainers.attachTo(findViewById(R.id.dynamicControlPanel));
        dynamicContentContainers.attachTo(findViewById(R.id.dynamicContentPanel));
        // The proxy learns of the UI before the immersive commands are observed. notifyUIDetached
        // in onDestroy is its counterpart.
        immersiveUIProxy.notifyUIAttached(this);
        viewModel.getMutableLiveDataProvider().getUICmdLiveData(ZmConfUICmdType.IMMERSE_MODE_ENABLE)
                .newobserve(this, on -> immersiveUIProxy.applyImmersiveView());
        viewModel.getMutableLiveDataProvider().getUICmdLiveData(ZmConfUICmdType.IMMERSE_MODE_DISABLE)
                .newobserve(this, off -> immersiveUIProxy.destroyImmersiveView());
        immersiveContainer.attachTo(confView);
        // System window insets become a PaddingInfo that goes both to ConfViewModel and to the
        // state panel. The insets are returned unchanged, so other views still see them.
        ViewCompat.setOnApplyWindowInsetsListener(confView, (view, insets) -> {
            PaddingInfo paddingInfo = new PaddingInfo(insets.getSystemWindowInsetLeft(),
                    insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom());
            getConfViewModel().setPaddingInfo(paddingInfo);
            confStateContainer.dispatchPaddingInfo(paddingInfo);
            return insets;
        });
        // Every conference status change rebuilds the state panel and the controls through
        // refreshConfState.
        viewModel.getMutableLiveDataProvider().getUICmdLiveData(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED)
                .newobserve(this, changed -> refreshConfState());
        // attachControls must come before the first refreshConfState, because that method uses
        // mainControlLayout and the share containers set up there.
        attachControls();
        // The first refresh shows the panel for the current status without waiting for a status
        // event.
        refreshConfState();
    }

    /**
     * The status indicators, the control bar and the share view's buttons, and the dialogs they
     * ask for.
     */
    private void attachControls() {
        // mainControlLayout is assigned here and used afterwards by onResume, onActivityResult,
        // onKeyDown and refreshConfState.
        mainControlLayout = findViewById(R.id.mainControlLayout);
        mainControlLayout.attachContainers();
        ViewGroup shareView = findViewById(R.id.shareView);
        shareBackstageContainer.attachTo(shareView);
        shareCameraBtnContainer.attachTo(shareView);
        MutableLiveDataProvider liveData = viewModel.getMutableLiveDataProvider();
        // A change in my own share and a change in another user's share both lead to the same
        // refreshShareView.
        liveData.getShareLiveData(ZmShareLiveDataType.SHARE_EVENT_MY_SHARE_STATUS_CHANGED).newobserve(this, changed -> refreshShareView());
        liveData.getShareLiveData(ZmShareLiveDataType.SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED).newobserve(this, changed -> refreshShareView());
        // Any scene change only refreshes the meeting control container.
        liveData.getSceneLiveData(ZmSceneLiveDataType.ON_SCENE_CHANGED)
                .newobserve(this, changed -> mainControlLayout.getMeetingControlContainer().refresh());
        // The payload must be a non-null Boolean; it is cast and unboxed. False hides the share
        // view with GONE, so it takes no space.
        liveData.getSceneLiveData(ZmSceneLiveDataType.ON_SHARE_VIEW_VISIBILITY)
                .newobserve(this, visible -> shareView.setVisibility((Boolean) visible ? View.VISIBLE : View.GONE));
        // Dialog requests come from the single live data provider. The waiting dialogs below come
        // from the mutable provider and are keyed by a String tag.
        viewModel.getSingleLiveDataProvider().getDialogEvent(ZmConfDialogLiveDataType.SHOW_DIALOG)
                .newobserve(this, info -> ConfDialogHelper.showDialog(this, (DialogInfo<?>) info));
        liveData.getDialogLiveData(ZmConfDialogLiveDataType.SHOW_WAITING_DIALOG)
                .newobserve(this, tag -> ConfDialogHelper.showWaitingDialog(this, (String) tag));
        liveData.getDialogLiveData(ZmConfDialogLiveDataType.HIDE_WAITING_DIALOG)
                .newobserve(this, tag -> ZMDialogFragment.dismiss(getSupportFragmentManager(), (String) tag));
    }

    /**
     * The share view's buttons follow my shared camera, and its backstage prompt a share.
     */
    private void refreshShareView() {
        // If no ShareViewModel is registered, the camera button keeps its state and only the
        // backstage prompt updates.
        ShareViewModel shareViewModel = (ShareViewModel) viewModel.getModel(ShareViewModel.class.getName());
        if (shareViewModel != null) {
            shareCameraBtnContainer.updateCameraButton(shareViewModel.getShareContentViewType());
        }
        // The backstage prompt shows when the share session manager has at least one share source.
        // For example, 0 sources hide it and 1 shows it.
        shareBackstageContainer.updateBackstageVisibility(ConfContextManager.getInstance().getShareSessionMgr().getShareSourceCount() > 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mainControlLayout.getMeetingStatusContainer().onResumeRefresh();
    }

    /**
     * Results of the screens the status indicators start: a poll's vote and sent invitations.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed to the status container after the base class has handled it.
        mainControlLayout.getMeetingStatusContainer().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first handler to return true wins. The control container is asked first, then the
        // status container, then the default handling.
        return mainControlLayout.getMeetingControlContainer().onKeyDown(keyCode, event)
                || mainControlLayout.getMeetingStatusContainer().onKeyDown(keyCode, event)
                || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startedActivities++;
    }

    @Override
    protected void onStop() {
        // The counter drops before super.onStop, so isConfUIVisible already returns false for this
        // screen during the rest of the stop.
        startedActivities--;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in reverse of setup: detach the immersive proxy, remove the view model
        // from ViewModelManager under the same key, notify the component manager, then call super.
        immersiveUIProxy.notifyUIDetached();
        ViewModelManager.getInstance().removeViewModel(ViewModelManager.keyOf(this));
        ZMConfComponentMgr.getInstance().onConfActivityDestroyed();
        super.onDestroy();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, @NonNull Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // The camera helper and the content containers both learn the new picture-in-picture state
        // after the base class.
        CameraControlHelper.getInstance().setInPipMode(isInPictureInPictureMode);
        dynamicContentContainers.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    /**
     * With removeTask, the meeting's task goes too.
     */
    public void finish(boolean removeTask) {
        // finishAndRemoveTask also removes the activity's task from recents, while finish only
        // closes the activity.
        if (removeTask) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    @NonNull
    private ConfViewModel getConfViewModel() {
        // The model is looked up by its class name in the main view model and cast to
        // ConfViewModel.
        return (ConfViewModel) viewModel.getModel(ConfViewModel.class.getName());
    }

    /**
     * Shows the panel of the meeting's state, none once it is connected, and closes the screen
     * once the meeting is left.
     */
    private void refreshConfState() {
        // The status is read fresh from ConfContextManager on each call, not taken from the live
        // data payload.
        int confStatus = ConfContextManager.getInstance().getConfStatus().getConfStatus();
        // A left meeting finishes the activity and returns before any panel or controls are
        // touched.
        if (confStatus == IDefaultConfStatus.CONF_STATUS_LEFT) {
            finish();
            return;
        }
        @LayoutRes int stateLayout;
        CmmUser myself = ConfContextManager.getInstance().getUserList().getMyself();
        PresentRoomModel presentRoomModel = (PresentRoomModel) viewModel.getModel(PresentRoomModel.class.getName());
        // Checks run in priority order: an open present room, then my silent mode, then the status
        // values. For example, a silent user whose status is CONNECTED gets the silent panel, and
        // the toolbar stub is not inflated.
        if (presentRoomModel != null && presentRoomModel.getPresentState().isOpen()) {
            stateLayout = R.layout.zm_conf_state_present_room;
        } else if (myself != null && myself.inSilentMode) {
            stateLayout = R.layout.zm_conf_state_silent_panel;
        } else if (confStatus == IDefaultConfStatus.CONF_STATUS_WAITING_FOR_HOST) {
            stateLayout = R.layout.zm_conf_state_waiting_host_join;
        } else if (confStatus == IDefaultConfStatus.CONF_STATUS_CONNECTING) {
            stateLayout = R.layout.zm_conf_state_connecting;
        } else if (confStatus == IDefaultConfStatus.CONF_STATUS_CALL_CONNECTING) {
            stateLayout = R.layout.zm_conf_state_call_connecting;
        } else if (confStatus == IDefaultConfStatus.CONF_STATUS_CONNECTED) {
            // -1 means no state panel. The toolbar stub is inflated only while no confToolbar view
            // exists, so repeated CONNECTED refreshes inflate it only once.
            stateLayout = -1;
            if (findViewById(R.id.confToolbar) == null) {
                ((ViewStub) findViewById(R.id.confToolbarStub)).inflate();
            }
        } else {
            // Any other status, including ones not listed here, shows the preparing panel.
            stateLayout = R.layout.zm_conf_state_preparing_panel;
        }
        // The container receives the chosen layout, or -1 for no panel, on every refresh,
        // including repeated ones with the same status.
        confStateContainer.showConfViewState(this, confView, stateLayout);
        mainControlLayout.getMeetingStatusContainer().refresh();
        mainControlLayout.getMeetingControlContainer().refresh();
        // The share view is refreshed together with the controls on each status change, not only
        // on share events.
        refreshShareView();
        // Every panel except the silent one sets the conf view mode back to CONF_VIEW. With the
        // silent panel, the mode is left as it is.
        if (stateLayout != R.layout.zm_conf_state_silent_panel) {
            getConfViewModel().setConfViewMode(ZmConfViewMode.CONF_VIEW);
        }
    }
}
