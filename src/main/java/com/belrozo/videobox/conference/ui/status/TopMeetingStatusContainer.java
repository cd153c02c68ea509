/*
 * Manages two status strips at the top of the meeting view: a prompt naming who is sharing
 * computer audio, and a panel reporting that a participant is connecting, connected or failed to
 * connect audio. attachTo must run first, because it finds the views and registers observers for
 * audio-connect status, for start and stop of pure computer audio viewing, and for scene changes.
 * Each observer recomputes one strip from the conference managers and view models. The strips
 * exclude each other: while the sharing prompt is visible the connecting panel is hidden,
 * audioConnectingShown records that, and once the prompt goes away the flag triggers a
 * ShareStateViewModel refresh. The handler carries the one-second delayed hide of the connecting
 * panel and is cleared on release.
 */
package com.belrozo.videobox.conference.ui.status;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.viewmodel.handler.AudioViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.ConfContextViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.ShareStateViewModel;
import com.belrozo.videobox.conference.viewmodel.info.AudioConnectInfo;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.utils.meeting.AudioShareChecker;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

public class TopMeetingStatusContainer extends BaseContainer {
    /**
     * Set when the connecting panel was hidden, or a status update for it was skipped, because the
     * sharing prompt was visible. It is cleared only when the prompt goes away.
     */
    private boolean audioConnectingShown = false;
    /**
     * Uses the looper of the thread that constructs the container; hideConnectingRunnable is the
     * only callback this code posts on it.
     */
    @NonNull
    private Handler handler = new Handler();

    @Nullable
    private TextView audioConnectView;

    @Nullable
    private ImageView audioConnectIcon;

    @Nullable
    private View audioConnectingPanel;

    @Nullable
    private TextView audioShareInfoView;

    @Override
    public void attachTo(@NonNull ViewGroup layout) {
        super.attachTo(layout);

        audioShareInfoView = layout.findViewById(R.id.txtAudioShareInfo);
        audioConnectView = layout.findViewById(R.id.txtAudioConnect);
        audioConnectIcon = layout.findViewById(R.id.imgAudioConnect);
        audioConnectingPanel = layout.findViewById(R.id.panelAudioConnecting);

        // Observers are registered only when an activity is present, and that activity is passed
        // for both of the first two arguments; the view lookups above run either way.
        ZMActivity activity = getActivity();
        if (activity == null) {
            ZmExceptionDumpUtils.throwNullPointException("initData");
            return;
        }

        observeAudioConnectStatus(activity);
        observeShareChanges(activity);
        observeSceneChanges(activity);
    }

    @Override
    public void release() {
        // When the inherited initialized flag is false, both the handler cleanup and the base
        // release are skipped.
        if (!initialized) {
            return;
        }

        // A null token removes every pending callback, so a scheduled hide cannot fire after
        // release.
        handler.removeCallbacksAndMessages(null);
        super.release();
    }

    @Override
    public void refresh() {
        // Recomputes the sharing prompt without animation, then hides the connecting panel if the
        // meeting is still connecting; refresh never shows that panel itself.
        updateAudioSharingState(false);

        refreshAudioStatus();

        ShareStateViewModel shareStateViewModel = (ShareStateViewModel) ViewModelManager.getInstance()
                .getViewModel(getActivity(), ShareStateViewModel.class.getName());
        if (shareStateViewModel != null) {
            shareStateViewModel.refreshState();
        }
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmTopMeetingStatusContainer";
    }

    /**
     * This method can only hide the panel, never show it; a missing panel is reported through
     * ZmExceptionDumpUtils.
     */
    private void refreshAudioStatus() {
        if (audioConnectingPanel == null) {
            ZmExceptionDumpUtils.throwNullPointException("refreshMainVideoAudioStatus");
            return;
        }

        AudioViewModel audioViewModel = (AudioViewModel) ViewModelManager.getInstance()
                .getViewModel(getActivity(), AudioViewModel.class.getName());
        if (audioViewModel == null) {
            return;
        }

        if (audioViewModel.isMeetingConnecting()) {
            // not show show member connecting audio tips when audio is connecting
            audioConnectingPanel.setVisibility(View.GONE);
            ZMLog.d(getLogTag(), "mPanelAudioConnecting.setVisibility  View.GONE refreshMainVideoAudioStatus");
        }
    }

    /**
     * On each scene-change event, the normal main scene triggers a full refresh, while any other
     * scene, or missing scene info, hides both strips directly. That direct hide bypasses
     * showAudioSharingPrompt, so audioConnectingShown keeps its value and no share state refresh
     * is requested.
     */
    private void observeSceneChanges(@NonNull ZMActivity activity) {
        HashMap<ZmSceneLiveDataType, Observer> sceneChangedLiveData = new HashMap<>();
        sceneChangedLiveData.put(ZmSceneLiveDataType.ON_SCENE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                if (changed == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_SCENE_CHANGING");
                    return;
                }
                ConfContextViewModel viewModel =
                        (ConfContextViewModel) ViewModelManager.getInstance()
                                .getViewModel(getActivity(), ConfContextViewModel.class.getName());

                if (viewModel == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_SCENE_CHANGING");
                    return;
                }
                ZMLog.d(getLogTag(), "ON_SCENE_CHANGING start");
                ZmSceneUIInfo sceneUIInfo = viewModel.getSceneConfModel().getSceneUIInfo();
                if (sceneUIInfo != null && sceneUIInfo.isNormalMainScene()) {
                    refresh();
                } else {
                    ZMLog.d(getLogTag(), "ON_SCENE_CHANGING sceneUIInfo=" + sceneUIInfo);
                    if (audioShareInfoView != null) {
                        audioShareInfoView.setVisibility(View.GONE);
                    }
                    if (audioConnectingPanel != null) {
                        audioConnectingPanel.setVisibility(View.GONE);
                    }
                    ZMLog.d(getLogTag(), "mPanelAudioConnecting.setVisibility  View.GONE ON_SCENE_CHANGING");
                }
            }
        });
        // The map lets several event types share one registration call; here it holds only
        // ON_SCENE_CHANGED.
        stateLiveData.observeSceneLiveData(
                activity,
                activity,
                sceneChangedLiveData);
    }

    /**
     * Start and stop of pure computer audio viewing are handled the same way. The user ID payload
     * is only checked for null, and the prompt is recomputed from ShareSessionMgr with animation,
     * so the event type does not decide visibility.
     */
    private void observeShareChanges(@NonNull ZMActivity activity) {
        HashMap<ZmShareLiveDataType, Observer> audioShareChangedLivedata = new HashMap<>();
        audioShareChangedLivedata.put(ZmShareLiveDataType.START_VIEW_PURE_COMPUTER_AUDIO, new Observer<Long>() {
            @Override
            public void onChanged(Long userId) {
                ZMActivity currentActivity = getActivity();
                if (userId == null || currentActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_SETTING_TYPE_CHANGED");
                    return;
                }
                updateAudioSharingState(true);
            }
        });

        audioShareChangedLivedata.put(ZmShareLiveDataType.STOP_VIEW_PURE_COMPUTER_AUDIO, new Observer<Long>() {
            @Override
            public void onChanged(Long userId) {
                ZMActivity currentActivity = getActivity();
                if (userId == null || currentActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_SETTING_TYPE_CHANGED");
                    return;
                }
                updateAudioSharingState(true);
            }
        });

        paddingLiveData.observeShareLiveData(activity,
                activity,
                audioShareChangedLivedata);
    }

    private void observeAudioConnectStatus(@NonNull ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> confLiveDataObservers = new HashMap<>();
        // A null payload is reported and dropped; every other payload goes to
        // handleAudioConnectStatus.
        confLiveDataObservers.put(ZmConfLiveDataType.SHOW_AUDIO_CONNECT_STATUS, new Observer<AudioConnectInfo>() {
            @Override
            public void onChanged(AudioConnectInfo connectInfo) {
                if (connectInfo == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHOW_AUDIO_CONNECT_STATUS");
                    return;
                }
                handleAudioConnectStatus(connectInfo);
            }
        });

        stateLiveData.observeConfLiveData(
                activity,
                activity,
                confLiveDataObservers);
    }

    /**
     * Acts only on visibility transitions: showing an already visible prompt or hiding a hidden
     * one does nothing, so onAudioSharingChanged runs once per change. In both directions the fade
     * starts after the visibility change. The text is not set here; updateAudioSharingState fills
     * it after a show.
     */
    private void showAudioSharingPrompt(boolean show, boolean animate) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (audioShareInfoView == null) {
            ZmExceptionDumpUtils.throwNullPointException("showAudioSharingPrompt");
            return;
        }
        if (show && audioShareInfoView.getVisibility() != View.VISIBLE) {
            audioShareInfoView.setVisibility(View.VISIBLE);
            if (animate) {
                Animation ani = AnimationUtils.loadAnimation(activity, R.anim.zm_fade_in);

                audioShareInfoView.startAnimation(ani);
            }

            onAudioSharingChanged(true);
        } else if (!show && audioShareInfoView.getVisibility() == View.VISIBLE) {
            audioShareInfoView.setVisibility(View.GONE);
            if (animate) {
                Animation ani = AnimationUtils.loadAnimation(activity, R.anim.zm_fade_out);
                audioShareInfoView.startAnimation(ani);
            }

            onAudioSharingChanged(false);
        }
    }

    /**
     * Checks a series of conditions in order and hides the prompt at the first one that fails: no
     * share session, no user for the sharing user ID, not viewing pure computer audio, a scene
     * that is neither normal main nor immersive, AudioShareChecker refusing, or the meeting still
     * connecting. The first three hide without animation regardless of animate. A missing prompt
     * view, activity or view model returns and leaves the prompt as it is.
     */
    private void updateAudioSharingState(boolean animate) {
        ShareSessionMgr shareSession = ConfContextManager.getInstance()
                .getShareSessionMgr();

        if (shareSession == null) {
            showAudioSharingPrompt(false, false);
            return;
        }

        long userId = shareSession.getPureComputerAudioSharingUserID();
        // The user is looked up in the conference instance of the share session's own type.
        CmmUser sharer = ConfContextManager.getInstance()
                .getConfInst(shareSession.getConfinstType())
                .getUserById(userId);
        if (sharer == null) {
            showAudioSharingPrompt(false, false);
            return;
        }

        if (audioShareInfoView == null) {
            return;
        }

        if (!shareSession.isViewingPureComputerAudio()) {
            showAudioSharingPrompt(false, false);
            return;
        }

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        AudioViewModel audioViewModel = (AudioViewModel) ViewModelManager.getInstance()
                .getViewModel(activity, AudioViewModel.class.getName());
        if (audioViewModel == null) {
            return;
        }
        ConfContextViewModel viewModel =
                (ConfContextViewModel) ViewModelManager.getInstance()
                        .getViewModel(activity, ConfContextViewModel.class.getName());

        if (viewModel == null) {
            return;
        }

        ZmSceneUIInfo sceneUIInfo = viewModel.getSceneConfModel().getSceneUIInfo();

        // Missing scene info counts as a scene where the prompt may not show. The immersive scene
        // is accepted here, while handleAudioConnectStatus and the scene observer accept only the
        // normal main scene.
        if (sceneUIInfo == null || !(sceneUIInfo.isNormalMainScene() || sceneUIInfo.isImmerseScene())) {
            showAudioSharingPrompt(false, animate);
            return;
        }
        if (!AudioShareChecker.canShowAudioSharing()) {
            showAudioSharingPrompt(false, animate);
            return;
        }
        if (audioViewModel.isMeetingConnecting()) {
            showAudioSharingPrompt(false, animate);
        } else {
            showAudioSharingPrompt(true, animate);
            String name = sharer.getScreenName();
            // An empty or null screen name makes the label show only the sharer's email; otherwise
            // the name is formatted into the sharing string resource.
            if (ZmStringUtils.isEmptyOrNull(name)) {
                audioShareInfoView.setText(sharer.getEmail());
            } else {
                audioShareInfoView.setText(activity.getString(R.string.zm_lbl_someone_is_sharing_audio_41468, name));
            }
            // Clears all four compound drawables, so the label shows text only.
            audioShareInfoView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Called only from showAudioSharingPrompt on a real transition. When sharing appears while the
     * connecting panel is visible, the panel is hidden and the flag set. When sharing disappears
     * with the flag set, the flag is cleared and ShareStateViewModel is asked to refresh; the
     * panel is not shown again here.
     */
    private void onAudioSharingChanged(boolean sharing) {
        if (sharing) {
            if (audioConnectingPanel != null) {
                if (audioConnectingPanel.getVisibility() == View.VISIBLE) {
                    audioConnectingShown = true;
                    audioConnectingPanel.setVisibility(View.GONE);
                    ZMLog.d(getLogTag(), "mPanelAudioConnecting.setVisibility  View.GONE onAudioSharing");
                }
            }
        } else {
            if (audioConnectingShown) {
                audioConnectingShown = false;

                ShareStateViewModel shareStateViewModel = (ShareStateViewModel) ViewModelManager.getInstance()
                        .getViewModel(getActivity(), ShareStateViewModel.class.getName());
                if (shareStateViewModel != null) {
                    shareStateViewModel.refreshState();
                }
            }
        }
    }

    /**
     * Updates the connecting panel for one status event. Nothing changes while the meeting itself
     * is connecting or the scene is not the normal main scene. If the sharing prompt is visible,
     * the panel is hidden, audioConnectingShown is set and the method returns before the text is
     * touched.
     */
    private void handleAudioConnectStatus(AudioConnectInfo connectInfo) {
        ZMLog.d(getLogTag(), "onAudioConnectStatusChange curAudioConnectStatus=%s", connectInfo.toString());

        ZMActivity activity = getActivity();
        if (activity == null || audioConnectingPanel == null || audioConnectView == null || audioConnectIcon == null) {
            ZmExceptionDumpUtils.throwNullPointException("onAudioConnectStatusChange");
            return;
        }

        //audio is connecting,not show tip
        AudioViewModel audioViewModel = (AudioViewModel) ViewModelManager.getInstance()
                .getViewModel(activity, AudioViewModel.class.getName());
        // A missing view model does not stop the update; only a meeting that is confirmed to be
        // connecting does.
        if (audioViewModel != null && audioViewModel.isMeetingConnecting()) {
            return;
        }

        ConfContextViewModel viewModel = (ConfContextViewModel) ViewModelManager.getInstance()
                .getViewModel(getActivity(), ConfContextViewModel.class.getName());
        if (viewModel == null) {
            return;
        }

        ZmSceneUIInfo sceneUIInfo = viewModel.getSceneConfModel().getSceneUIInfo();
        ZMLog.d(getLogTag(), "onAudioConnectStatusChange sceneUIInfo=%s", sceneUIInfo == null ? "" : sceneUIInfo.toString());
        if (sceneUIInfo == null || !sceneUIInfo.isNormalMainScene()) {
            return;
        }

        if (audioShareInfoView != null && audioShareInfoView.getVisibility() == View.VISIBLE) {
            audioConnectingPanel.setVisibility(View.GONE);
            ZMLog.d(getLogTag(), "mPanelAudioConnecting.setVisibility  View.GONE onAudioConnectStatusChange");
            // share audio is shown, don't update connecting audio for now
            audioConnectingShown = true;
            return;
        } else {
            ZMLog.d(getLogTag(), "onAudioConnectStatusChange mTxtAudioSharing=%s" + audioShareInfoView);
        }
        // Captured before any change, so that the accessibility announcement below fires only when
        // the label text actually changed.
        CharSequence previousText = audioConnectView.getText();
        String oldText = previousText == null ? null : previousText.toString();

        String name = connectInfo.getName();
        // Shortened by ZmStringUtils.ellipseString with limit 32 before it goes into any of the
        // status strings.
        name = ZmStringUtils.ellipseString(name, 32);

        // Type 1 uses the connecting string and is the only case that makes the panel visible.
        if (connectInfo.getAudioConnectType() == 1) {
            // A hide still pending from an earlier result would hide this new status.
            handler.removeCallbacks(hideConnectingRunnable);
            audioConnectingPanel.setVisibility(View.VISIBLE);
            ZMLog.d(getLogTag(), "mPanelAudioConnecting.setVisibility  View.VISIBLE onAudioConnectStatusChange");
            audioConnectView.setText(activity.getResources()
                    .getString(R.string.zm_lbl_someone_is_connecting_audio_and_not_hear_123338, name));
            // The connecting animation restarts only when the current drawable is not an
            // AnimationDrawable that is already running. Repeated type 1 events therefore keep one
            // uninterrupted animation, while a static success or failure icon is always replaced.
            boolean needStart = true;
            Drawable drawable = audioConnectIcon.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                needStart = !animationDrawable.isRunning();
            }
            if (needStart) {
                audioConnectIcon.setImageResource(R.drawable.zm_audio_connecting);
                Drawable connectingDrawable = audioConnectIcon.getDrawable();
                if (connectingDrawable instanceof AnimationDrawable) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) connectingDrawable;
                    animationDrawable.start();
                }
            }
        } else if (connectInfo.getAudioConnectType() == 2) {
            // Types 2 (connected) and 3 (not connected) change the text and icon but never show
            // the panel. A hide is scheduled 1000 ms later only if the panel is already visible,
            // replacing any earlier pending hide, so the result stays on screen for about one
            // second.
            audioConnectView.setText(activity.getResources().getString(R.string.zm_lbl_someone_connected_audio_123338, name));
            audioConnectIcon.setImageResource(R.drawable.ic_audio_connect_status_success);
            if (audioConnectingPanel.getVisibility() == View.VISIBLE) {
                handler.removeCallbacks(hideConnectingRunnable);
                handler.postDelayed(hideConnectingRunnable, 1000);
            }
        } else if (connectInfo.getAudioConnectType() == 3) {
            audioConnectView.setText(activity.getResources().getString(R.string.zm_lbl_someone_did_not_connect_audio_123338, name));
            audioConnectIcon.setImageResource(R.drawable.ic_audio_connect_status_fail);
            if (audioConnectingPanel.getVisibility() == View.VISIBLE) {
                handler.removeCallbacks(hideConnectingRunnable);
                handler.postDelayed(hideConnectingRunnable, 1000);
            }
        } else {
            // Any other type hides the panel at once on this thread, without cancelling a delayed
            // hide that is already pending.
            hideConnectingRunnable.run();
        }
        CharSequence newText = audioConnectView.getText();
        String currentText = newText == null ? null : newText.toString();
        // The announcement is made on the panel, and only while spoken feedback is on.
        if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
            if (!ZmStringUtils.isSameString(oldText, currentText)) {
                ZmAccessibilityUtils.announceForAccessibilityCompat(audioConnectingPanel, audioConnectView.getText());
            }
        }
    }

    /**
     * Only hides the panel, leaving audioConnectingShown and the label unchanged. It is posted
     * through handler for delayed hides and run directly for unrecognised connect types.
     */
    private Runnable hideConnectingRunnable = new Runnable() {

        @Override
        public void run() {
            if (audioConnectingPanel != null) {
                audioConnectingPanel.setVisibility(View.GONE);
            }
            ZMLog.d(getLogTag(), "mPanelAudioConnecting.setVisibility View.GONE mHideAudioConnectStatusRunnable");
        }
    };
}
