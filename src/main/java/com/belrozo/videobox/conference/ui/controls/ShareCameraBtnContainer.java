/*
 * Drives the pause/resume button for a shared camera. updateCameraButton records the current share
 * content type, switches the label and icon between pause and resume, and shows the button only
 * for the two camera types. A click then takes a picture (pause) or resumes camera sharing through
 * ShareViewModel, throttled by isClickAllowed. attachTo also installs a press-dim touch effect and
 * a long-press dialog that repeats clicks as a test.
 */
package com.belrozo.videobox.conference.ui.controls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.ShareViewModel;
import com.belrozo.videobox.share.model.ShareContentViewType;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.ZMTextButton;
import us.zoom.videomeetings.R;

public class ShareCameraBtnContainer extends BaseContainer {
    @Nullable
    private ZMTextButton controlCameraButton;
    /**
     * This holds the elapsedRealtime of the last accepted click. Starting at 0 lets the first
     * click pass once elapsedRealtime is at least 1500.
     */
    private long lastClickTime = 0;
    @Nullable
    private FrameLayout shareCameraButton;
    /**
     * updateCameraButton sets this field, and handleCameraClick reads it to choose between pause
     * and resume.
     */
    private ShareContentViewType shareContentViewType = ShareContentViewType.UnKnown;

    private void handleCameraClick() {
        // Because of short-circuit evaluation, a null button skips isClickAllowed, so
        // lastClickTime is not consumed. The same log message is written for that case too.
        if (this.shareCameraButton == null || !isClickAllowed()) {
            ZMLog.d(getLogTag(), "click is too fast");
            return;
        }
        if (this.shareContentViewType == ShareContentViewType.Camera) {
            // Taking a picture moves the share into the paused, still-picture state.
            VideoCapturer.getInstance().takePicture();
            ZmAccessibilityUtils.announceNoInterruptForAccessibilityCompat(this.shareCameraButton, R.string.zm_description_toolbar_btn_status_camera_already_paused_179638);
        } else if (this.shareContentViewType == ShareContentViewType.CameraPic) {
            // If the ShareViewModel is missing, the click is ignored after it has already used up
            // the throttle window.
            ShareViewModel shareViewModel = (ShareViewModel) ViewModelManager.getInstance().getViewModel(getActivity(), ShareViewModel.class.getName());
            if (shareViewModel != null) {
                shareViewModel.resumeShareCamera();
                ZmAccessibilityUtils.announceNoInterruptForAccessibilityCompat(this.shareCameraButton, R.string.zm_description_toolbar_btn_status_camera_already_resumed_179638);
            }
        }
    }

    // Throttles clicks to at most one per 1500 ms
    protected boolean isClickAllowed() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Example: with lastClickTime=10000, a click at 11200 gives 1200 and is rejected, and
        // lastClickTime stays 10000. A click at 11500 gives 1500, is accepted, and moves the
        // window.
        if (elapsedRealtime - this.lastClickTime < 1500) {
            return false;
        }
        this.lastClickTime = elapsedRealtime;
        return true;
    }

    @Override
    public void refresh() {
    }

    @Override
    @NonNull
    protected String getLogTag() {
        return "ZmShareCameraBtnContainer";
    }

    @Override
    public void attachTo(@NonNull ViewGroup viewGroup) {
        super.attachTo(viewGroup);
        this.shareCameraButton = viewGroup.findViewById(R.id.btnShareCamera);
        // The layout must contain btnShareCamera, because this dereferences the lookup with no
        // null check.
        this.shareCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareCameraBtnContainer.this.handleCameraClick();
            }
        });
        // The button stays hidden until updateCameraButton reports Camera or CameraPic.
        this.shareCameraButton.setVisibility(View.GONE);
        this.controlCameraButton = viewGroup.findViewById(R.id.btnControlCamera);
        // This must run after shareCameraButton is assigned, because setTouchAlphaEnabled does
        // nothing on a null button.
        setTouchAlphaEnabled(true);
        ZMActivity activity = getActivity();
        if (activity != null) {
            // Long press starts a repeated pause/resume click test
            final Runnable autoClickRunnable = new Runnable() {
                // One count is shared by every run of this runnable, and it is never reset.
                // Confirming the dialog again therefore adds another chain, but all chains
                // together still stop after 60 clicks.
                int clickCount = 0;

                @Override
                public void run() {
                    if (this.clickCount < 60) {
                        ZMLog.d(ShareCameraBtnContainer.this.getLogTag(), "click count = " + this.clickCount);
                        this.clickCount++;
                        // With ticks 1000 ms apart and the 1500 ms throttle, a tick at T is
                        // accepted, T+1000 is rejected and T+2000 is accepted. So roughly every
                        // second test click takes effect.
                        ShareCameraBtnContainer.this.handleCameraClick();
                        ShareCameraBtnContainer.this.shareCameraButton.postDelayed(this, 1000);
                    }
                }
            };
            this.shareCameraButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    new ZMAlertDialog.Builder(activity).setCancelable(true).setTitle("Start Test Pause/Resume Test").setMessage("Continue to click the button 60 maxTimes with an interval of 1000ms").setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // The first test click comes 1000 ms after OK is tapped.
                            ShareCameraBtnContainer.this.shareCameraButton.postDelayed(autoClickRunnable, 1000);
                        }
                    }).setNegativeButton(R.string.zm_btn_cancel, null).show();
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * The content type is recorded only when both buttons and the activity exist; otherwise the
     * whole call is skipped. Any type other than Camera or CameraPic hides the button.
     */
    public void updateCameraButton(ShareContentViewType viewType) {
        Activity activity = getActivity();
        if (this.shareCameraButton != null && this.controlCameraButton != null && activity != null) {
            this.shareContentViewType = viewType;
            if (viewType == ShareContentViewType.Camera) {
                this.controlCameraButton.setText(R.string.zm_btn_pause_camera_179638);
                // The text changes whenever this branch is reached, but the pause icon is set only
                // while activityRef is non-null.
                if (this.activityRef != null) {
                    this.controlCameraButton.setCompoundDrawablesWithIntrinsicBounds(activity.getDrawable(R.drawable.zm_ic_pause), null, null, null);
                }
                this.shareCameraButton.setVisibility(View.VISIBLE);
            } else if (viewType == ShareContentViewType.CameraPic) {
                this.controlCameraButton.setText(R.string.zm_btn_resume_camera_179638);
                if (this.activityRef != null) {
                    this.controlCameraButton.setCompoundDrawablesWithIntrinsicBounds(activity.getDrawable(R.drawable.zm_ic_play), null, null, null);
                }
                this.shareCameraButton.setVisibility(View.VISIBLE);
            } else {
                this.shareCameraButton.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void setTouchAlphaEnabled(boolean enabled) {
        if (this.shareCameraButton != null) {
            if (enabled) {
                this.shareCameraButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    @SuppressLint({"ClickableViewAccessibility"})
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // ACTION_DOWN dims to 0.4, and ACTION_UP and ACTION_CANCEL restore full
                        // alpha. Returning false lets click and long-click handling proceed.
                        int action = motionEvent.getAction();
                        if (action != MotionEvent.ACTION_DOWN) {
                            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                                ShareCameraBtnContainer.this.shareCameraButton.setAlpha(1.0f);
                            }
                        } else {
                            ShareCameraBtnContainer.this.shareCameraButton.setAlpha(0.4f);
                        }
                        return false;
                    }
                });
            } else {
                this.shareCameraButton.setOnTouchListener(null);
            }
        }
    }
}
