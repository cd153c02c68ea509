/*
 * Adds a large camera-switch button and a button that toggles between gallery and speaker view to
 * the meeting controls. It also tightens the bottom control panel and gives the toolbar a
 * semi-transparent rounded background. attachTo must run first: it finds the three views, routes
 * their clicks to onClick and applies the layout changes. The two refresh methods and
 * toggleViewMode read current state from view models, which ViewModelManager looks up per activity
 * by class name. onClick passes clicks from the two buttons to switchCamera or toggleViewMode.
 */
package com.belrozo.videobox.conference.ui.controls;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.conference.model.ViewModeModel;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.AudioViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.CameraViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.ConfContextViewModel;
import com.belrozo.videobox.helper.ConfLog;
import com.belrozo.videobox.meeting.helper.CameraFacingUtils;
import com.belrozo.videobox.utils.meeting.AudioShareChecker;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmConstraintHelperUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.videomeetings.R;

public class TabletMeetingControlContainer extends ControlContainer {
    /**
     * Stays null until attachTo finds it, and both refreshSwitchCameraButton and onClick rely on
     * that null check or identity.
     */
    @Nullable
    private View largeSwitchCameraBtn;

    @Nullable
    private View switchSceneBtn;

    /**
     * Label on the scene button; refreshSceneButton sets it to name the view that a click would
     * switch to.
     */
    @Nullable
    private TextView switchToTextView;

    @Override
    public void attachTo(@NonNull ViewGroup viewGroup) {
        super.attachTo(viewGroup);
        this.largeSwitchCameraBtn = viewGroup.findViewById(R.id.largeBtnSwitchCamera);
        this.switchSceneBtn = viewGroup.findViewById(R.id.btnSwitchScence);
        this.switchToTextView = viewGroup.findViewById(R.id.switchToText);
        // All three views are required; when any is missing the failure goes to
        // throwNullPointException, and if that returns, listeners and layout changes are skipped.
        if (this.largeSwitchCameraBtn == null
                || this.switchSceneBtn == null
                || this.switchToTextView == null) {
            ZmExceptionDumpUtils.throwNullPointException("init");
            return;
        }

        // Both buttons share this listener, and onClick tells them apart by object identity.
        this.largeSwitchCameraBtn.setOnClickListener(this);
        this.switchSceneBtn.setOnClickListener(this);

        // The layout and background changes need activity resources, so without an activity they
        // are skipped while the click listeners stay registered.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // update layout params
        final View nonDriveModeView = viewGroup.findViewById(R.id.nonDriveMode);
        // Cloning copies the container's current constraints, so applyTo changes only the bottom
        // margin and height of bottomControlPanel.
        if (nonDriveModeView instanceof ConstraintLayout) {
            ConstraintSet constraintSet = new ConstraintSet();
            ConstraintLayout constraintLayout = (ConstraintLayout) nonDriveModeView;
            constraintSet.clone(constraintLayout);
            constraintSet.setMargin(R.id.bottomControlPanel, ConstraintSet.BOTTOM,
                    activity.getResources().getDimensionPixelSize(R.dimen.zm_margin_small_size));
            constraintSet.constrainHeight(R.id.bottomControlPanel,
                    activity.getResources().getDimensionPixelSize(R.dimen.zm_btn_small_min_width));
            constraintSet.applyTo(constraintLayout);
        }

        // update layout background style
        if (this.toolbarLayout != null) {
            this.toolbarLayout.setBackground(getActivity().getResources().getDrawable(
                    R.drawable.zm_round_rect_gray_r16));
            // An alpha of 150 out of 255 leaves the rounded gray background about 59 percent
            // opaque.
            this.toolbarLayout.getBackground().setAlpha(150);
        }
    }

    @Override
    public void refreshSwitchCameraButton() {
        // Nothing to refresh before attachTo has found the button.
        if (largeSwitchCameraBtn == null) {
            return;
        }

        ZMActivity activity = getActivity();
        if (activity == null) {
            ConfLog.log("Please note : Exception happens refreshSwitchCameraButton");
            return;
        }
        // Without the audio view model the conference params cannot be read, so the button is left
        // as it is.
        AudioViewModel audioViewModel = (AudioViewModel) ViewModelManager.getInstance()
                .getViewModel(activity, AudioViewModel.class.getName());
        if (audioViewModel == null) {
            ConfLog.log("Please note : Exception happens refreshSwitchCameraButton");
            return;
        }
        ConfParams confParams = audioViewModel.getConfParams();


        CameraViewModel cameraViewModel =
                (CameraViewModel) ViewModelManager.getInstance()
                        .getViewModel(activity, CameraViewModel.class.getName());
        // The button is offered only when a camera view model exists, it reports that switching is
        // possible, and the conference params do not disable the button.
        boolean switchCameraVisible = (cameraViewModel != null && cameraViewModel.canSwitchCamera())
                && !confParams.isSwitchCameraButtonDisabled();
        boolean isSharing = AudioShareChecker.isSharing();

        // While sharing, the button is shown but disabled: sharing with no switchable camera gives
        // VISIBLE and disabled; neither condition gives GONE.
        largeSwitchCameraBtn.setEnabled(!isSharing);
        ZmConstraintHelperUtils
                .setVisibility(parentLayout, largeSwitchCameraBtn,
                        switchCameraVisible || isSharing ? View.VISIBLE : View.GONE);

        // The content description names the camera currently in use, front or back, and is updated
        // only while spoken feedback is on.
        if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
            int stringId = CameraFacingUtils.getCameraFacing(true)
                    == ZMCameraCharacteristic.FACING_FRONT
                    ? R.string.zm_accessibility_current_front_camera_23059
                    : R.string.zm_accessibility_current_back_camera_23059;
            largeSwitchCameraBtn.setContentDescription(activity.getString(stringId));
        }
    }

    @Override
    protected void refreshSceneButton() {
        // Nothing to refresh before attachTo has found the label and button.
        if (this.switchToTextView == null || this.switchSceneBtn == null) {
            return;
        }

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfContextViewModel contextViewModel =
                (ConfContextViewModel) ViewModelManager.getInstance()
                        .getViewModel(activity, ConfContextViewModel.class.getName());
        if (contextViewModel == null) {
            return;
        }
        ViewModeModel viewModeModel = contextViewModel.getViewModeModel();

        // The button appears only when the controls are visible, the current camera faces back,
        // and the view mode model allows scene switching.
        boolean sceneButtonVisible = isControlsVisible()
                && CameraFacingUtils.isCameraFacingBack(contextViewModel.getCameraModel().getCameraId());
        if (sceneButtonVisible && viewModeModel.isSceneSwitchAvailable()) {
            ZmConstraintHelperUtils.setVisibility(parentLayout, switchSceneBtn, View.VISIBLE);
            // The text names the other view: in gallery view it offers speaker view, otherwise
            // gallery view.
            switchToTextView
                    .setText(
                            viewModeModel.isGalleryView() ? R.string.zm_switch_to_speaker_view_271773
                                    : R.string.zm_switch_to_gallery_view_271773);
        } else {
            ZmConstraintHelperUtils.setVisibility(parentLayout, switchSceneBtn, View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own buttons first; these two checks only add the tablet
        // buttons.
        super.onClick(v);

        if (v == largeSwitchCameraBtn) {
            switchCamera(v);
        } else if (v == switchSceneBtn) {
            toggleViewMode();
        }
    }

    private void toggleViewMode() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfContextViewModel contextViewModel =
                (ConfContextViewModel) ViewModelManager.getInstance()
                        .getViewModel(activity, ConfContextViewModel.class.getName());
        if (contextViewModel == null) {
            return;
        }

        // Gallery view is left through setGalleryViewMode(false) and entered through
        // switchToGalleryView; the label is updated later by refreshSceneButton, not here.
        if (contextViewModel.getViewModeModel().isGalleryView()) {
            contextViewModel.setGalleryViewMode(false);
        } else {
            contextViewModel.switchToGalleryView();
        }
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmTabletMeetingControlContainer";
    }
}
