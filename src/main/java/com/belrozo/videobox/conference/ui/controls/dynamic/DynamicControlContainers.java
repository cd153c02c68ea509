/*
 * Shows and hides a set of optional conference panels that all sit in one parent view, based on
 * conference state it observes. attachTo registers observers on conference, UI-command, scene and
 * command live data, and queues a caption and webinar refresh for the next resume. Each observer
 * runs a refresh method that checks the current state and then calls addDynamicView or
 * removeDynamicView on the shared DynamicContainerGroup for one layout. Caption text is kept in
 * CaptionViewModel, so the caption panel can be rebuilt after a scene change or an option toggle.
 * A Handler clears that text after a delay, and release cancels anything still pending on it.
 */
package com.belrozo.videobox.conference.ui.controls.dynamic;

import android.content.DialogInterface;
import android.os.Handler;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.common.CommonConstants;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.bottomsheet.BottomSheetHelper;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.AudioViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.CaptionViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.ConfContextViewModel;
import com.belrozo.videobox.conference.viewmodel.info.CcMessageUIInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.conf.helper.MeetingUIHelper;
import com.belrozo.videobox.conf.model.context.ShareStatusInfo;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;
import com.belrozo.videobox.view.ConfTipHelper;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.CaptionView;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.ZMLegalNoticeAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Hosts the optional conference panels (live transcript, legal transcription, caption, live
 * webinar, IdP verify) in one container view. Each panel is shown through
 * dynamicContainers.addDynamicView, or passed to removeDynamicView when the current state doesn't
 * call for it.
 */
public class DynamicControlContainers extends BaseContainer implements LayoutHost {
    /**
     * Built the first time an interpreter tip is needed, then reused for later tips. While it is
     * showing, showLiveTranscript returns false and leaves the transcript panel alone.
     */
    @Nullable
    private ZMAlertDialog interpreterTipDialog = null;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this object. It is only used to post and cancel clearCaptionRunnable.
     */
    @NonNull
    private Handler handler = new Handler();
    /**
     * Keeps one panel container per layout id. This subclass makes every panel attach to this
     * container's own view.
     */
    @NonNull
    private DynamicContainerGroup dynamicContainers = new DynamicContainerGroup() {

        @Override
        @Nullable
        protected ViewGroup getParentContainer() {
            return containerView;
        }

        @Override
        @Nullable
        protected ViewGroup getContainerView(int layoutId) {
            // An id whose layoutIdMap entry is 0 is reported through throwNullPointException and
            // gets no parent view.
            if (layoutIdMap.get(layoutId) == 0) {
                ZmExceptionDumpUtils.throwNullPointException(
                        "ZmDynamicControlContainerFactory getViewGroup");
                return null;
            }
            // All five known layouts resolve to the same containerView, so the panels stack in one
            // parent. Any other id falls through to the error report below.
            if (layoutId == R.layout.zm_dynamic_conf_live_transcript) {
                return containerView;
            } else if (layoutId == R.layout.zm_dynamic_conf_legal_transcription_panel) {
                return containerView;
            } else if (layoutId == R.layout.zm_dynamic_caption_panel) {
                return containerView;
            } else if (layoutId == R.layout.zm_dynamic_live_webinar) {
                return containerView;
            } else if (layoutId == R.layout.zm_dynamic_idp_verify_panel) {
                return containerView;
            }
            ZmExceptionDumpUtils.throwNullPointException("ZmDynamicControlContainerFactory getViewGroup");
            return null;
        }

        @Override
        @NonNull
        protected String getLogTag() {
            return "ZmDynamicControlContainerFactory in ZmDynamicControlContainers";
        }
    };
    /**
     * Runs CC_AUTO_DISMISS_DELAY after the last non-empty caption. It clears the stored caption
     * and passes the caption layout to removeDynamicView.
     */
    @NonNull
    private Runnable clearCaptionRunnable = new Runnable() {
        @Override
        public void run() {
            ZMActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            // Spoken feedback is checked again when the runnable fires. This keeps the caption on
            // screen if feedback was turned on after the runnable was posted.
            if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
                return;
            }
            CaptionViewModel ccViewModel = (CaptionViewModel) ViewModelManager.getInstance()
                    .getViewModel(activity, CaptionViewModel.class.getName());
            if (ccViewModel != null) {
                ccViewModel.setCaption(null);
            }
            dynamicContainers.removeDynamicView(R.layout.zm_dynamic_caption_panel);
        }
    };

    /**
     * Despite the method name, this map covers interpretation, caption options, view mode, caption
     * messages and IdP verify state. All of its observers are registered together by the single
     * observeConfLiveData call at the end.
     */
    private void initInterpretationLiveData(@NonNull final ZMActivity activity) {

        final HashMap<ZmConfLiveDataType, Observer> liveDataObserverMap = new HashMap<>();

        liveDataObserverMap.put(ZmConfLiveDataType.REFRESH_INTERPRETATION, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onInterpretationChange();
            }
        });

        liveDataObserverMap.put(ZmConfLiveDataType.ON_CC_OPTION_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onCcOptionChanged(aBoolean);
            }
        });

        liveDataObserverMap.put(ZmConfLiveDataType.ON_INTERPRETATION_STARTED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                FragmentActivity activity = getActivity();
                if (aBoolean == null || activity == null) {
                    return;
                }
                // When interpretation starts, only the bottom sheet is dismissed. When it stops,
                // the conference tip is also reset and dismissed.
                if (aBoolean) {
                    BottomSheetHelper.dismiss(activity.getSupportFragmentManager());
                } else {
                    ConfTipHelper.reset();
                    ConfTipHelper.dismiss(activity.getSupportFragmentManager());
                    BottomSheetHelper.dismiss(activity.getSupportFragmentManager());
                }
            }
        });


        liveDataObserverMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
            @Override
            public void onChanged(ZmConfViewMode mode) {
                if (mode == null) {
                    return;
                }
                // Only a return to CONF_VIEW re-runs the interpretation and IdP checks. Other view
                // modes are ignored.
                if (mode == ZmConfViewMode.CONF_VIEW) {
                    onInterpretationChange();
                    refreshIdpVerifyPanel(activity);
                }
            }
        });

        liveDataObserverMap.put(ZmConfLiveDataType.CLOSED_CAPTION_MESSAGE_RECEIVED, new Observer<CcMessageUIInfo>() {
            @Override
            public void onChanged(CcMessageUIInfo ccMessage) {
                if (ccMessage == null) {
                    return;
                }
                DynamicControlContainers.this.handleClosedCaptionMessage(ccMessage);
            }
        });

        liveDataObserverMap.put(ZmConfLiveDataType.CONF_READY, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    return;
                }
                // Sets the mode to 1 when IdP verification is needed, otherwise 0. Mode 0 makes
                // refreshIdpVerifyPanel remove the panel.
                ConfDataHelper.getInstance().setIdpVerifyPanelMode(
                        ConfUiUtil.needIdpVerify() ? 1 : 0
                );
                refreshIdpVerifyPanel(activity);
            }
        });

        liveDataObserverMap.put(ZmConfLiveDataType.ON_IDP_VERIFY_RESULT, new Observer<Integer>() {
            @Override
            public void onChanged(Integer result) {
                // After a verify result the mode becomes 3 if verification is still needed,
                // otherwise 2. Both values are non-zero, so refreshIdpVerifyPanel keeps the panel
                // and refreshes it.
                ConfDataHelper.getInstance().setIdpVerifyPanelMode(
                        ConfUiUtil.needIdpVerify() ? 3 : 2
                );
                refreshIdpVerifyPanel(activity);
            }
        });
        stateLiveData.observeConfLiveData(activity, activity, liveDataObserverMap);
    }

    private void initConfUICmdLiveData(@NonNull final ZMActivity activity) {
        HashMap<ZmConfUICmdType, Observer> observerHashMap = new HashMap<>();

        // Both UI commands lead to refreshWebinarPanel. A null payload is reported and skipped.
        observerHashMap.put(ZmConfUICmdType.ON_REFRESH_PRESENTING_AND_WATCHWEBINAR, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                if (b == null) {
                    ZmExceptionDumpUtils.throwNullPointException(
                            "initConfUICmdLiveData ON_REFRESH_PRESENTING_AND_WATCHWEBINAR");
                    return;
                }
                refreshWebinarPanel();
            }
        });
        observerHashMap.put(ZmConfUICmdType.SHARE_ACTIVE_USER_CHANGED, new Observer<ShareStatusInfo>() {
            @Override
            public void onChanged(ShareStatusInfo statusInfo) {
                if (statusInfo == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_ACTIVE_USER_CHANGED");
                    return;
                }
                refreshWebinarPanel();
            }
        });

        stateLiveData.observeConfUICmd(activity, activity, observerHashMap);
    }

    private void initSceneLiveData(@NonNull final ZMActivity activity) {
        HashMap<ZmSceneLiveDataType, Observer> observerHashMap = new HashMap<>();
        // On a scene change, both the caption panel and the webinar panel are rebuilt from stored
        // state. The caption comes from CaptionViewModel and the scene from ConfContextViewModel.
        observerHashMap.put(ZmSceneLiveDataType.ON_SCENE_CHANGING, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                if (b == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_SCENE_CHANGING");
                    return;
                }
               refreshCaptionPanel();
               refreshWebinarPanel();
            }
        });
        stateLiveData.observeSceneLiveData(activity, activity, observerHashMap);
    }

    /**
     * The panel is added only when connected, panels are neither hidden nor suppressed, and the
     * mode is not 0. Every other case goes to removeDynamicView instead.
     */
    private void refreshIdpVerifyPanel(@NonNull ZMActivity activity){
        ZMLog.i(getLogTag(), "refreshIdpVerifyPanel");
        if (!ConfContextManager.getInstance().getConfInst().isConfConnected()) {
            dynamicContainers.removeDynamicView(R.layout.zm_dynamic_idp_verify_panel);
            return;
        }
        if (ConfUiUtil.isPanelHiddenMode()) {
            dynamicContainers.removeDynamicView(R.layout.zm_dynamic_idp_verify_panel);
            return;
        }
        if (ConfUiUtil.isPanelSuppressed()) {
            dynamicContainers.removeDynamicView(R.layout.zm_dynamic_idp_verify_panel);
            return;
        }
        if (ConfDataHelper.getInstance().getIdpVerifyPanelMode() == 0) {
            dynamicContainers.removeDynamicView(R.layout.zm_dynamic_idp_verify_panel);
            return;
        }
        dynamicContainers.addDynamicView(activity, R.layout.zm_dynamic_idp_verify_panel);
        // The container is looked up again after the add and refreshed, so it also updates when
        // the panel was already present. A null lookup is skipped.
        BaseContainer idpVerifyPanelContainer = dynamicContainers.getDynamicView(R.layout.zm_dynamic_idp_verify_panel);
        if (idpVerifyPanelContainer != null) {
            idpVerifyPanelContainer.refresh();
        }
    }

    /**
     * Re-shows the stored caption without an accessibility announce. An empty or missing caption
     * goes to removeDynamicView instead.
     */
    private void refreshCaptionPanel() {
        CaptionViewModel ccViewModel = (CaptionViewModel) ViewModelManager.getInstance()
                .getViewModel(getActivity(), CaptionViewModel.class.getName());
        String cc = null;
        if (ccViewModel != null) {
            cc = ccViewModel.getCaption();
        }
        if (ZmStringUtils.isEmptyOrNull(cc)) {
            dynamicContainers.removeDynamicView(R.layout.zm_dynamic_caption_panel);
            return;
        }
        // This calls updateCaptionText directly instead of showCaption, so showing a stored
        // caption again posts no new auto-dismiss.
        updateCaptionText(cc, false);
    }

    private void onInterpretationChange() {
        // In hidden or suppressed panel mode, the method returns before touching any panel, tip or
        // live data.
        if (ConfUiUtil.isPanelHiddenMode()) {
            return;
        }
        if (ConfUiUtil.isPanelSuppressed()) {
            return;
        }
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }

        ZmBaseConfViewModel viewModel = ViewModelManager.getInstance().getBaseViewModel(activity);
        if (viewModel != null) {
            // Setting INTERPRETATION_CHANGE to true makes its observers recompute the
            // interpretation status, even when the value is unchanged.
            ZmMutableLiveData liveData = viewModel.getMutableLiveDataProvider().getConfLiveData(ZmConfLiveDataType.INTERPRETATION_CHANGE);
            if (liveData != null) {
                // try to force refresh interpretation status
                liveData.setValue(true);
            }
        }
        // If interpretation is not ready, the tip is dismissed and the transcript layout goes to
        // removeDynamicView. The tip is never shown in that state.
        boolean readyToListen = ConfUiUtil.isInterpretationReady(1);
        if (!readyToListen) {
            ConfTipHelper.dismiss(activity.getSupportFragmentManager());
            dynamicContainers.removeDynamicView(R.layout.zm_dynamic_conf_live_transcript);
            return;
        }

        // When the transcript is not shown, only an already existing transcript panel is passed to
        // removeDynamicView.
        if (!showLiveTranscript()) {
            // showLiveTranscript also has side effects. It may show the interpreter dialog, or add
            // or refresh the transcript panel, and it returns true only when the panel is present
            // afterwards.
            if (dynamicContainers.getDynamicView(R.layout.zm_dynamic_conf_live_transcript) != null) {
                dynamicContainers.removeDynamicView(R.layout.zm_dynamic_conf_live_transcript);
            }
        }
        // The tip is shown whenever canShow allows it, whatever the transcript outcome.
        // AudioViewModel is flagged first, and the tip is anchored to btnMore.
        if (ConfTipHelper.canShow(activity.getSupportFragmentManager())) {
            AudioViewModel audioViewModel = (AudioViewModel) ViewModelManager.getInstance()
                    .getViewModel(activity, AudioViewModel.class.getName());
            if (audioViewModel != null) {
                audioViewModel.setInterpretationTipShowing(true);
            } else {
                ZmExceptionDumpUtils.throwNullPointException("onInterpretationChange");
            }
            ConfTipHelper.show(activity.getSupportFragmentManager(), R.id.btnMore);
        }

    }

    /**
     * Refreshes the legal transcription panel text. The legal notice dialog is re-shown, with its
     * texts read anew, only if one is already open; none is opened here.
     */
    private void refreshLegalNoticeDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        BaseContainer legalTranscriptContainer = dynamicContainers
                .getDynamicView(R.layout.zm_dynamic_conf_legal_transcription_panel);
        // The text is refreshed only when the stored view is a LegalTranscriptContainer. Any other
        // value, including null, skips the refresh.
        if (legalTranscriptContainer instanceof LegalTranscriptContainer) {
            ((LegalTranscriptContainer) legalTranscriptContainer).refreshText();
        }
        // The dialog is looked up by the number 4, the same number used by the lookup in
        // showClosedCaptionLegalView and by the show call in LegalTranscriptContainer.onClick.
        if (ZMLegalNoticeAlertDialog.getDialog(activity.getSupportFragmentManager(), 4)
            == null) {
            return;
        }

        // ids[0] and ids[1] are read, so getLegalNoticeResIds must return at least two entries.
        int[] ids = ConfUiUtil.getLegalNoticeResIds();
        ZMLegalNoticeAlertDialog.show(activity.getSupportFragmentManager(),
            4, ids[0], ids[1]);
    }

    /**
     * show close caption legal
     */
    private void showClosedCaptionLegalView() {
        ZMLog.i(getLogTag(), "onRealtimeClosedCaptionMessageReceived showcLegalTranscriptView");
        IDefaultConfContext defaultConfContext = ConfContextManager.getInstance().getConfContext();
        // Without a conference context or an available legal notice, the legal panel goes to
        // removeDynamicView.
        if (defaultConfContext != null && defaultConfContext.isClosedCaptionLegalNoticeAvailable()) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // If the notice dialog is already open, the panel is removed instead of added, so the
            // notice never appears in both forms at once.
            if (ZMLegalNoticeAlertDialog.getDialog(activity.getSupportFragmentManager(),
                4) != null) {
            dynamicContainers.removeDynamicView(R.layout.zm_dynamic_conf_legal_transcription_panel);
                return;
            }
            ZMLog.i(getLogTag(), "onRealtimeClosedCaptionMessageReceived showcLegalTranscriptView 1");
            dynamicContainers.addDynamicView(activity, R.layout.zm_dynamic_conf_legal_transcription_panel);
            BaseContainer legalContainer = dynamicContainers.getDynamicView(R.layout.zm_dynamic_conf_legal_transcription_panel);
            if (legalContainer != null) {
                legalContainer.refresh();
            }
        } else {
            dynamicContainers.removeDynamicView(R.layout.zm_dynamic_conf_legal_transcription_panel);
        }
    }

    /**
     * Clears the stored caption, removes the panel and cancels any pending auto-clear. Without the
     * cancel, a delayed clearCaptionRunnable could still fire later.
     */
    private void hideCaption() {
        CaptionViewModel ccViewModel = (CaptionViewModel) ViewModelManager.getInstance()
                .getViewModel(getActivity(), CaptionViewModel.class.getName());
        if (ccViewModel != null) {
            ccViewModel.setCaption(null);
        }
        dynamicContainers.removeDynamicView(R.layout.zm_dynamic_caption_panel);
        handler.removeCallbacks(clearCaptionRunnable);
    }

    /**
     * With GR disabled, the webinar panel is left exactly as it is; removeDynamicView is not
     * reached.
     */
    private void refreshWebinarPanel() {
        if (!GRMgr.getInstance().isGREnable()) {
            return;
        }
        // This checks that a live webinar is available, a ConfContextViewModel exists and the
        // scene is known. Only when all three hold can the panel be added.
        if (ConfUiUtil.isLiveWebinarAvailable()) {
            ConfContextViewModel confContextViewModel = (ConfContextViewModel)
                    ViewModelManager.getInstance().getViewModel(getActivity(), ConfContextViewModel.class.getName());
            if (confContextViewModel != null) {
                ZmSceneUIInfo zmSceneUIInfo = confContextViewModel.getSceneConfModel().getSceneUIInfo();
                // The panel is added only when scene info exists and the scene is not the driving
                // scene. A missing view model or scene info falls through to removeDynamicView.
                if (zmSceneUIInfo != null && !zmSceneUIInfo.isDrivingScene()) {
                    dynamicContainers.addDynamicView(getActivity(), R.layout.zm_dynamic_live_webinar);
                    return;
                }
            }
        }
        dynamicContainers.removeDynamicView(R.layout.zm_dynamic_live_webinar);
    }

    @Override
    public void refresh() {
    }

    public void removeContainers() {
        dynamicContainers.onDynamicContainersChanged();
    }

    /**
     * Returns true only when the transcript panel exists on return. Returns false when there is no
     * interpretation object, the user is not an interpreter, there is no activity, a tip is being
     * shown, or the dialog is still open. Example: the first call with the tip flag set clears the
     * flag, shows the dialog and returns false. Pressing OK adds the panel, and a later call after
     * the dialog closes refreshes it and returns true.
     */
    public boolean showLiveTranscript() {
        InterpretationMgr interpretationMgr = ConfContextManager.getInstance()
                .getConfInst().getInterpretationObj();
        if (interpretationMgr == null) {
            return false;
        }
        if (!ConfUiUtil.isInterpreter(interpretationMgr)) {
            return false;
        }

        ZMActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        // show tip
        if (interpretationMgr.isNeedShowInterpreterTip()) {
            // The flag is cleared before showing, so each setting of the flag produces the dialog
            // once.
            interpretationMgr.setNeedShowInterpreterTip(false);

            if (interpreterTipDialog == null) {
                interpreterTipDialog = new ZMAlertDialog.Builder(activity)
                        .setTitle(R.string.zm_title_welcome_88102)
                        .setMessage(R.string.zm_msg_interpreter_88102)
                        .setCancelable(false)
                        .setPositiveButton(R.string.zm_btn_ok_88102, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ZMActivity activity = getActivity();
                                        if (activity == null) {
                                            return;
                                        }
                                        // The panel is added from the OK button, because the call
                                        // that showed the dialog returned false without adding it.
                                        dynamicContainers.addDynamicView(activity, R.layout.zm_dynamic_conf_live_transcript);
                                        BaseContainer dynamicView =
                                                dynamicContainers.getDynamicView(R.layout.zm_dynamic_conf_live_transcript);
                                        if (dynamicView instanceof LiveTranscriptContainer) {
                                            ((LiveTranscriptContainer) dynamicView).showTipTemporarily();
                                        }
                                    }
                                }
                        )
                        .create();
            }
            interpreterTipDialog.show();
            return false;
        }

        if (interpreterTipDialog != null && interpreterTipDialog.isShowing()) {
            return false;
        }

        BaseContainer dynamicView = dynamicContainers.getDynamicView(R.layout.zm_dynamic_conf_live_transcript);
        // An existing panel is only refreshed. showTipTemporarily runs just when the panel is
        // newly added.
        if (dynamicView != null) {
            dynamicView.refresh();
            return true;
        }

        dynamicContainers.addDynamicView(activity, R.layout.zm_dynamic_conf_live_transcript);
        dynamicView = dynamicContainers.getDynamicView(R.layout.zm_dynamic_conf_live_transcript);
        if (dynamicView instanceof LiveTranscriptContainer) {
            ((LiveTranscriptContainer) dynamicView).showTipTemporarily();
        }
        return true;
    }

    @Override
    public void attachTo(@NonNull ViewGroup containerView) {
        super.attachTo(containerView);
        final ZMActivity activity = getActivity();
        // Observers and the resume refresh are set up only when an activity is available. The
        // resume refresh restores the caption and webinar panels from stored caption and scene
        // state.
        if (activity != null) {
            initCaptionLiveData(activity);
            initInterpretationLiveData(activity);
            initConfUICmdLiveData(activity);
            initSceneLiveData(activity);

            // Runs refreshCaptionPanel and refreshWebinarPanel through
            // MeetingUIHelper.runOnResume, in that order.
            MeetingUIHelper.runOnResume(activity, new Runnable() {
                @Override
                public void run() {
                   refreshCaptionPanel();
                    refreshWebinarPanel();
                }
            });
        }
    }

    @Override
    public void removeDynamicView(@LayoutRes int layoutId) {
        dynamicContainers.removeDynamicView(layoutId);
    }

    @Override
    public void release() {
        super.release();
        // Passing null removes every pending callback and message, including clearCaptionRunnable,
        // so no caption clear runs after release.
        handler.removeCallbacksAndMessages(null);
    }

    private void initCaptionLiveData(@NonNull final ZMActivity activity) {
        // The observers are keyed by numeric command ids in a SparseArray and registered by
        // observeConfCmd.
        SparseArray<Observer> observerSparseArray = new SparseArray<>();
        // live transcription status changed
        observerSparseArray.put(161, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_LIVE_TRANSCRIPTION_STATUS_CHANGED");
                    return;
                }
                // The legal panel is shown only while live transcription is on. This observer does
                // not remove the panel when transcription turns off.
                if (!ConfUiUtil.isLiveTranscriptionOn()) {
                    return;
                }
                showClosedCaptionLegalView();
            }

        });

        // Refreshes the legal panel text, and re-shows the notice dialog if one is open.
        observerSparseArray.put(85, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                refreshLegalNoticeDialog();
            }
        });

        stateLiveData.observeConfCmd(activity, activity, observerSparseArray);
    }

    private void handleClosedCaptionMessage(@NonNull CcMessageUIInfo ccMessageUIInfo) {
        ZMLog.i(getLogTag(), "onRealtimeClosedCaptionMessageReceived handleClosedCaptionMessageReceived, ccMessageUIInfo=%s", ccMessageUIInfo.toString());
        // The caption is shown only when the message asks for it, while the legal step below runs
        // for every message. The wait flag is cleared before showClosedCaptionLegalView, so one
        // armed flag triggers the legal panel once.
        if (ccMessageUIInfo.isNeedShowClosedCaption()) {
            String ccText = ccMessageUIInfo.getContent();
            boolean isAnnounce = ccMessageUIInfo.isAnnounce();
            showCaption(ccText, isAnnounce);
        }
        if (!ConfDataHelper.getInstance().isWaitReceiveManuelCC()) {
            return;
        }
        ConfDataHelper.getInstance().setWaitReceiveManuelCC(false);
        showClosedCaptionLegalView();
    }

    private void showCaption(String text, boolean isAccessibilityAnnounce) {
        updateCaptionText(text, isAccessibilityAnnounce);
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Each non-empty caption restarts the timer. Example: captions at 0 s and 1 s mean the
        // clear runs CC_AUTO_DISMISS_DELAY after 1 s. Empty text has already removed the panel and
        // cancelled the timer inside updateCaptionText.
        if (!ZmStringUtils.isEmptyOrNull(text) && !ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
            // auto dismiss the caption if no new caption arrives in time
            handler.removeCallbacks(clearCaptionRunnable);
            handler.postDelayed(clearCaptionRunnable, CommonConstants.CC_AUTO_DISMISS_DELAY);
        }
    }

    private void onCcOptionChanged(boolean isCcOn) {
        // On leaves the caption to refreshCaptionPanel, which shows a stored caption or removes
        // the panel when none is stored. Off clears everything through hideCaption.
        if (isCcOn) {
            refreshCaptionPanel();
        } else {
            hideCaption();
        }
    }

    /**
     * The text is stored as the caption on screen. Empty or null text passes the caption layout to
     * removeDynamicView and cancels the auto-clear.
     */
    private void updateCaptionText(String text, boolean isAccessibilityAnnounce) {
        CaptionViewModel ccViewModel = (CaptionViewModel) ViewModelManager.getInstance()
                .getViewModel(getActivity(), CaptionViewModel.class.getName());
        if (ccViewModel != null) {
            ccViewModel.setCaption(text);
        }
        if (ZmStringUtils.isEmptyOrNull(text)) {
            dynamicContainers.removeDynamicView(R.layout.zm_dynamic_caption_panel);
            handler.removeCallbacks(clearCaptionRunnable);
            return;
        }
        // Because every panel shares containerView, the caption view is found by its id inside
        // that shared parent after the add.
        dynamicContainers.addDynamicView(getActivity(), R.layout.zm_dynamic_caption_panel);
        if (containerView == null) {
            return;
        }
        final CaptionView txtCaption = containerView.findViewById(R.id.dynamicClosedCaption);
        if (txtCaption == null) {
            return;
        }
        txtCaption.setText(text);
        // Without an announce, the content description is left as it was.
        if (isAccessibilityAnnounce) {
            txtCaption.setContentDescription(text);
        }
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmDynamicControlContainers";
    }
}
