/*
 * Adds a switch-camera button to the mobile meeting control container. attachTo wires the button
 * to this container's onClick, stretches the bottom control panel to full width and labels the
 * button with the current camera facing. refreshSwitchCameraButton sets visibility and enabled
 * state from the CameraViewModel, the ConfParams switch-camera setting and AudioShareChecker. A
 * tap on the button goes through the inherited onClick and then switchCamera.
 */
package com.belrozo.videobox.conference.ui.controls;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.conference.ui.view.ZmMobileMeetingBottomControlLayout;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.AudioViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.CameraViewModel;
import com.belrozo.videobox.helper.ConfLog;
import com.belrozo.videobox.meeting.helper.CameraFacingUtils;
import com.belrozo.videobox.utils.meeting.AudioShareChecker;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmViewUtils;
import us.zoom.videomeetings.R;

public class SwitchCameraContainer extends ControlContainer {
    @Nullable
    private View switchCameraButton;

    @Override
    @NonNull
    protected String getLogTag() {
        return "ZmMobileMeetingControlContainer";
    }

    @Override
    protected void onDetachView() {
    }

    @Override
    public void attachTo(@NonNull ViewGroup viewGroup) {
        super.attachTo(viewGroup);
        this.switchCameraButton = viewGroup.findViewById(R.id.btnSwitchCamera);
        // A missing button is reported through ZmExceptionDumpUtils. If that call returns,
        // attachTo stops before any listener or description is set.
        if (this.switchCameraButton == null) {
            ZmExceptionDumpUtils.throwNullPointException("init");
            return;
        }
        // The container itself is the listener, so taps arrive in onClick below.
        this.switchCameraButton.setOnClickListener(this);
        ZmViewUtils.enableViewTouchAlphaEffect(this.switchCameraButton);
        Activity activity = getActivity();
        if (activity != null) {
            View bottomControlPanel = viewGroup.findViewById(R.id.bottomControlPanel);
            // Only a ZmMobileMeetingBottomControlLayout panel is widened to MATCH_PARENT; other
            // panel types keep their layout params.
            if (bottomControlPanel instanceof ZmMobileMeetingBottomControlLayout) {
                ViewGroup.LayoutParams layoutParams = bottomControlPanel.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                bottomControlPanel.setLayoutParams(layoutParams);
            }
            // The description names whichever camera CameraFacingUtils reports as current, front
            // or back.
            this.switchCameraButton.setContentDescription(activity.getString(CameraFacingUtils.getCameraFacing(true) == ZMCameraCharacteristic.FACING_FRONT ? R.string.zm_accessibility_current_front_camera_23059 : R.string.zm_accessibility_current_back_camera_23059));
        }
    }

    @Override
    public void refreshSwitchCameraButton() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            ConfLog.log("Please note : Exception happens refreshSwitchCameraButton");
            return;
        }
        AudioViewModel audioViewModel = (AudioViewModel) ViewModelManager.getInstance().getViewModel(activity, AudioViewModel.class.getName());
        if (audioViewModel == null) {
            ConfLog.log("Please note : Exception happens refreshSwitchCameraButton");
            return;
        }
        ConfParams confParams = audioViewModel.getConfParams();
        CameraViewModel cameraViewModel = (CameraViewModel) ViewModelManager.getInstance().getViewModel(activity, CameraViewModel.class.getName());
        boolean canSwitch = false;
        // canSwitch needs three things: a CameraViewModel that can switch cameras, and a
        // ConfParams that does not disable the button.
        if (cameraViewModel != null && cameraViewModel.canSwitchCamera() && !confParams.isSwitchCameraButtonDisabled()) {
            canSwitch = true;
        }
        if (this.switchCameraButton != null) {
            boolean shareActive = AudioShareChecker.isSharing();
            // Stays visible but disabled while the share checker is active
            this.switchCameraButton.setVisibility((canSwitch || shareActive) ? View.VISIBLE : View.GONE);
            this.switchCameraButton.setEnabled(!shareActive);
            // The facing description is refreshed here only while spoken feedback is on.
            if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
                this.switchCameraButton.setContentDescription(activity.getString(CameraFacingUtils.getCameraFacing(true) == ZMCameraCharacteristic.FACING_FRONT ? R.string.zm_accessibility_current_front_camera_23059 : R.string.zm_accessibility_current_back_camera_23059));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs for every clicked view, and only the switch button goes on to
        // switchCamera.
        super.onClick(view);
        if (view == this.switchCameraButton) {
            switchCamera(view);
        }
    }
}
