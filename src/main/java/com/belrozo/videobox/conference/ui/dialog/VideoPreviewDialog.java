/*
 * Shows a non-cancelable video preview before joining a meeting. From it the user can join with or
 * without video, leave, or open video effects, and it also shows the download status of a
 * host-selected virtual background and the webinar name tag. onCreateView binds the views and
 * fills in the options. onStart starts the camera preview, asking for the camera permission first
 * if needed, and onStop stops it. onResume and onPause add and remove a GPU listener that
 * refreshes the virtual background button. Subclasses supply the layout, the log tag and
 * prepareContent, and forward the download status and rotation events. The render view is released
 * on leave, dismiss and onDestroy.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUserNameTag;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.scene.preview.ZmPreviewVideoView;
import com.belrozo.videobox.confapp.meeting.videoeffects.ZmVideoEffectsMgr;
import com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground.VideoBackgroundImageMgr;
import com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground.ZmVirtualBackgroundMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.ui.ConfActivity2;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.conference.model.dialog.ConfDialogHelper;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.util.ZmGpuInfoMgr;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.meeting.helper.CameraFacingUtils;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmPermissionUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.utils.ZmViewUtils;
import us.zoom.androidlib.widget.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public abstract class VideoPreviewDialog extends ZMDialogFragment implements View.OnClickListener {
	/**
	 * Checked means the preview keeps being asked for. It is shown as the inverse of
	 * neverConfirmVideoPrivacyWhenJoinMeeting and stored back inverted in joinMeeting.
	 */
	private ZMCheckedTextView checkTurnOnVideoWithoutPreview;
	@Nullable
	private View containerVB;
	@Nullable
	private View btnVB;
	@Nullable
	private View tipVB;
	@Nullable
	protected ZmPreviewVideoView previewVideoView;
	@Nullable
	private View panelVideoContainer;
	@Nullable
	private View hostSelectVBDownloadPanel;
	@Nullable
	private View downloadProgressBar;
	@Nullable
	private ImageView imgDownloadStatus;
	@Nullable
	private TextView txtDownloadStatus;
	@Nullable
	private View optionTurnOnVideoWithoutPreviewView;
	@Nullable
	private View panelWebinarNameTag;

	/**
	 * Limits the camera permission request to one per dialog instance, because onStart, and with
	 * it startPreview, can run many times.
	 */
	private boolean hasRequestedCameraPermission = false;

	// status: 1 = downloading, 2 = download failed, 3 = download succeeded
	@StringRes
	private int getVBStatusText(int status) {
		// A null context counts as both prompt flags false. The summit flag wins over the branding
		// flag. Any status outside 1 to 3, or a status with neither flag set, falls through to the
		// generic error string. For example, status 2 with only branding set returns the branding
		// failure text.
		IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
		boolean needPromptOnZoomSummit = confContext != null && confContext.needPromptOnZoomSummitPreview();
		boolean needPromptBranding = confContext != null && confContext.needPromptBrandingPreview();
		if (status == 1) {
			if (needPromptOnZoomSummit) {
				return R.string.zm_lbl_start_preview_host_select_vb_downloading_onzoom_270155;
			} else if (needPromptBranding) {
				return R.string.zm_lbl_start_preview_host_select_vb_downloading_branding_270155;
			}
		} else if (status == 3) {
			if (needPromptOnZoomSummit) {
				return R.string.zm_lbl_start_preview_host_select_vb_download_success_onzoom_270155;
			} else if (needPromptBranding) {
				return R.string.zm_lbl_start_preview_host_select_vb_download_success_branding_270155;
			}
		} else if (status == 2) {
			if (needPromptOnZoomSummit) {
				return R.string.zm_lbl_start_preview_host_select_vb_download_fail_onzoom_270155;
			} else if (needPromptBranding) {
				return R.string.zm_lbl_start_preview_host_select_vb_download_fail_branding_270155;
			}
		}
		return R.string.zm_alert_unknown_error;
	}

	@NonNull
	protected abstract String getLogTag();

	@LayoutRes
	protected abstract int getLayoutRes();

	/**
	 * Returns 0 when no preview view is bound. The result feeds
	 * CameraFacingUtils.applyVideoSettings.
	 */
	private long getPreviewRenderInfo() {
		if (this.previewVideoView == null) {
			return 0;
		}
		return this.previewVideoView.getRenderInfo();
	}

	/**
	 * Acts only when all four download views exist. A missing image manager or context returns
	 * without changing the panel. The panel is shown, with the status of item 0, only when one of
	 * the prompt flags is set and at least one item still needs a download. Otherwise it is
	 * hidden.
	 */
	private void updateVBPanel() {
		boolean needPrompt = true;
		if (this.hostSelectVBDownloadPanel != null && this.downloadProgressBar != null && this.imgDownloadStatus != null && this.txtDownloadStatus != null) {
			VideoBackgroundImageMgr vbImageMgr = ZmVirtualBackgroundMgr.getInstance().getVBImageMgr();
			if (vbImageMgr == null) {
				return;
			}
			IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
			if (confContext == null) {
				return;
			}
			if (!confContext.needPromptOnZoomSummitPreview()) {
				if (!confContext.needPromptBrandingPreview()) {
					needPrompt = false;
				}
			}
			if (needPrompt && vbImageMgr.getNeedDownloadVBItemCount() > 0) {
				this.hostSelectVBDownloadPanel.setVisibility(View.VISIBLE);
				updateVBDownloadStatus(vbImageMgr.getNeedDownloadVBItemStatus(0));
				return;
			}
			this.hostSelectVBDownloadPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * Called once, from onCreateView, after every view has been bound.
	 */
	private void updateVideoOptions() {
		VideoSessionMgr videoSessionMgr = ConfContextManager.getInstance().getConfInst().getVideoObj();
		if (videoSessionMgr != null) {
			this.checkTurnOnVideoWithoutPreview.setChecked(!videoSessionMgr.neverConfirmVideoPrivacyWhenJoinMeeting());
		}
		if (this.panelVideoContainer != null) {
			this.panelVideoContainer.setVisibility(View.VISIBLE);
		}
		updateVBPanel();
		updateWebinarNameTag();
	}

	/**
	 * The panel is hidden if the feature is off, there is no context, or the tag is invalid. Each
	 * of the three text lines is shown only when its value is non-empty, and they all use the
	 * tag's text color.
	 */
	private void updateWebinarNameTag() {
		if (this.panelWebinarNameTag != null) {
			if (!ConfUiUtil.isWebinarNameTagEnabled()) {
				this.panelWebinarNameTag.setVisibility(View.GONE);
				return;
			}
			this.panelWebinarNameTag.setVisibility(View.VISIBLE);
			IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
			if (confContext == null) {
				this.panelWebinarNameTag.setVisibility(View.GONE);
				return;
			}
			CmmUserNameTag tag = confContext.getMyNameTag();
			if (!tag.isValid()) {
				this.panelWebinarNameTag.setVisibility(View.GONE);
				return;
			}
			View indicator = this.panelWebinarNameTag.findViewById(R.id.indicator);
			TextView txtName = this.panelWebinarNameTag.findViewById(R.id.txtName);
			TextView txtPronouns = this.panelWebinarNameTag.findViewById(R.id.txtPronouns);
			TextView txtJobTitle = this.panelWebinarNameTag.findViewById(R.id.txtJobTitle);
			Drawable background = this.panelWebinarNameTag.getBackground();
			if (background instanceof GradientDrawable) {
				GradientDrawable bgDrawable = (GradientDrawable) background;
				// mutate() gives this view its own drawable state, so recoloring it does not
				// change other views that share the same background resource.
				bgDrawable.mutate();
				bgDrawable.setColor(tag.getBGColor());
				this.panelWebinarNameTag.setBackground(bgDrawable);
			}
			Drawable indicatorBackground = indicator.getBackground();
			if (indicatorBackground instanceof GradientDrawable) {
				GradientDrawable bgDrawable = (GradientDrawable) indicatorBackground;
				bgDrawable.mutate();
				bgDrawable.setColor(tag.getAccentColor());
				indicator.setBackground(bgDrawable);
			}
			int txtColor = tag.getTextColor();
			String displayName = tag.getName();
			if (!ZmStringUtils.isEmptyOrNull(displayName)) {
				txtName.setText(displayName);
				txtName.setTextColor(txtColor);
				txtName.setVisibility(View.VISIBLE);
			} else {
				txtName.setVisibility(View.GONE);
			}
			String pronouns = tag.getPronouns();
			if (!ZmStringUtils.isEmptyOrNull(pronouns) ) {

				// Wraps the pronouns in parentheses, so "she/her" is shown as "(she/her)".
				txtPronouns.setText("(" + pronouns + ")");
				txtPronouns.setTextColor(txtColor);
				txtPronouns.setVisibility(View.VISIBLE);
			} else {
				txtPronouns.setVisibility(View.GONE);
			}
			String jobTitle = tag.getDesc();
			if (!ZmStringUtils.isEmptyOrNull(jobTitle)) {
				txtJobTitle.setText(jobTitle);
				txtJobTitle.setTextColor(txtColor);
				txtJobTitle.setVisibility(View.VISIBLE);
			} else {
				txtJobTitle.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The container, the button and the click listener appear only when video effects can be set.
	 * The tip stays visible until the user taps the button, which stores false under the tip key.
	 * Otherwise the whole container is hidden.
	 */
	private void updateVBButtons() {
		if (this.containerVB != null && this.btnVB != null && this.tipVB != null) {
			if (ZmVideoEffectsMgr.getInstance().canSetVideoEffects()) {
				this.containerVB.setVisibility(View.VISIBLE);
				this.btnVB.setVisibility(View.VISIBLE);
				this.btnVB.setOnClickListener(this);
				if (PreferenceUtil.readBooleanValue("ZM_VIDEO_PREVIEW_SHOW_VB_TIP", true)) {
					this.tipVB.setVisibility(View.VISIBLE);
					return;
				} else {
					this.tipVB.setVisibility(View.GONE);
					return;
				}
			}
			this.containerVB.setVisibility(View.GONE);
		}
	}

	@NonNull
	private ZmGpuInfoMgr.GpuInfoListener gpuInfoListener = new ZmGpuInfoMgr.GpuInfoListener() {
		@Override
		public void onGPUInfoObtained() {
			if (btnVB != null) {
				updateVBButtons();
			}
		}
	};

	/**
	 * Turns virtual background interception off, then stops and releases the preview. It runs on
	 * leave, on dismiss and in onDestroy, so it can run more than once for the same dialog.
	 */
	private void releaseRenderView() {
		ZmVirtualBackgroundMgr.getInstance().interceptVB(false);
		if (this.previewVideoView != null) {
			this.previewVideoView.stopRunning();
			this.previewVideoView.release();
		}
	}

	/**
	 * Only stops the preview without releasing it, so the next onStart can restart the same view.
	 */
	private void stopPreview() {
		ZMLog.i(getLogTag(), "stopPreview");
		if (this.previewVideoView != null) {
			this.previewVideoView.stopRunning();
		}
	}

	protected void onSettingStatusChanged() {
		ZMLog.d(getLogTag(), "onSettingStatusChanged() called");
		CameraFacingUtils.applyVideoSettings(getPreviewRenderInfo());
	}

	/**
	 * The render view is released before the fragment itself is dismissed.
	 */
	public void dismiss() {
		releaseRenderView();
		super.dismiss();
	}

	protected abstract void prepareContent();

	/**
	 * Runs only inside ZmBaseConfPermissionActivity. Without the camera permission it requests it
	 * with code 2001, once. With the permission it starts nothing if the "camera_is_freezed"
	 * preference is true or there is no preview view. Otherwise prepareContent runs before the
	 * preview starts with a 10dp corner radius, converted to pixels, and the preferred camera id.
	 */
	protected void startPreview() {
		ZMLog.i(getLogTag(), "startPreview");
		FragmentActivity activity = getActivity();
		if (activity instanceof ZmBaseConfPermissionActivity) {
			ZmBaseConfPermissionActivity baseConfActivity = (ZmBaseConfPermissionActivity) activity;
			if (!ZmPermissionUtils.hasPermission(baseConfActivity, Manifest.permission.CAMERA)) {
				// Ask for the camera permission only once per dialog.
				if (!this.hasRequestedCameraPermission) {
					this.hasRequestedCameraPermission = true;
					baseConfActivity.requestPermission(Manifest.permission.CAMERA, 2001, 0);
				}
			} else if (!PreferenceUtil.readBooleanValue("camera_is_freezed", false) && this.previewVideoView != null) {
				prepareContent();
				this.previewVideoView.setRoundRadius(ZmUIUtils.dip2px(VideoBoxApplication.getNonNullInstance(), 10.0f));
				this.previewVideoView.startRunning(ZmStringUtils.safeString(CameraFacingUtils.getPreferredCameraId()));
			}
		}
	}

	public void onClick(@NonNull View v) {
		int id = v.getId();
		// Tapping the whole option row toggles the checkbox.
		if (id == R.id.optionTurnOnVideoWithoutPreview) {
			this.checkTurnOnVideoWithoutPreview.setChecked(!this.checkTurnOnVideoWithoutPreview.isChecked());
		} else if (id == R.id.btnLeave) {
			// The preview is released before the helper is told the user is leaving.
			releaseRenderView();
			ConfActivity2 confActivity = (ConfActivity2) getActivity();
			if (confActivity != null) {
				ConfDialogHelper.onLeaveVideoPreview(confActivity);
			}
		} else if (id == R.id.btnJoinWithoutVideo) {
			joinMeeting(false);
		} else if (id == R.id.btnJoinWithVideo) {
			joinMeeting(true);
		} else if (id == R.id.btnVB) {
			// The first tap on the button hides the tip from then on, because updateVBButtons
			// reads this preference.
			PreferenceUtil.saveBooleanValue("ZM_VIDEO_PREVIEW_SHOW_VB_TIP", false);
			ZmVideoEffectsMgr.getInstance().checkStartConfiguringVE(getActivity());
		}
	}

	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZMLog.i(getLogTag(), "onCreate");
		setStyle(STYLE_NORMAL, R.style.ZMDialog_NoTitle);
	}

	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ZMLog.i(getLogTag(), "onCreateView");
		// Turning cancel off here means back and outside taps do not close the preview, so the
		// user has to leave or join through the buttons.
		setCancelable(false);
		View view = LayoutInflater.from(getActivity()).inflate(getLayoutRes(), null, false);
		this.previewVideoView = view.findViewById(R.id.previewVideoView);
		this.btnVB = view.findViewById(R.id.btnVB);
		this.containerVB = view.findViewById(R.id.containerVB);
		this.tipVB = view.findViewById(R.id.tipVB);
		this.panelVideoContainer = view.findViewById(R.id.panelVideoContainer);
		this.hostSelectVBDownloadPanel = view.findViewById(R.id.hostSelectVBDownloadPanel);
		this.imgDownloadStatus = view.findViewById(R.id.imgDownloadStatus);
		this.downloadProgressBar = view.findViewById(R.id.downloadProgressBar);
		this.txtDownloadStatus = view.findViewById(R.id.txtDownloadStatus);
		this.checkTurnOnVideoWithoutPreview = view.findViewById(R.id.chkTurnOnVideoWithoutPreview);
		this.panelWebinarNameTag = view.findViewById(R.id.panelWebinarNameTag);
		this.optionTurnOnVideoWithoutPreviewView = view.findViewById(R.id.optionTurnOnVideoWithoutPreview);
		this.optionTurnOnVideoWithoutPreviewView.setOnClickListener(this);
		View btnJoinWithoutVideo = view.findViewById(R.id.btnJoinWithoutVideo);
		ZmViewUtils.enableViewTouchAlphaEffect(btnJoinWithoutVideo);
		btnJoinWithoutVideo.setOnClickListener(this);
		View btnJoinWithVideo = view.findViewById(R.id.btnJoinWithVideo);
		btnJoinWithVideo.setOnClickListener(this);
		View btnLeave = view.findViewById(R.id.btnLeave);
		btnLeave.setOnClickListener(this);
		// The options are filled only after every field has been bound, because updateVideoOptions
		// reads several of them.
		updateVideoOptions();
		return view;
	}

	public void onDestroy() {
		ZMLog.i(getLogTag(), "onDestroy");
		releaseRenderView();
		super.onDestroy();
	}

	public void onPause() {
		// Removal here pairs with the addListener call in onResume, so GPU callbacks arrive only
		// while the dialog is resumed.
		ZmGpuInfoMgr.getInstance().removeListener(this.gpuInfoListener);
		super.onPause();
	}

	public void onResume() {
		super.onResume();
		ZmGpuInfoMgr.getInstance().addListener(this.gpuInfoListener);
		// Also refreshed on every resume, because canSetVideoEffects may change while the dialog
		// is in the background.
		updateVBButtons();
	}

	public void onStart() {
		ZMLog.i(getLogTag(), "onStart");
		super.onStart();
		// Runs after super.onStart, and after every onStop it restarts the preview that
		// stopPreview halted.
		startPreview();
	}

	public void onStop() {
		ZMLog.i(getLogTag(), "onStop");
		stopPreview();
		super.onStop();
	}

	/**
	 * Subclasses forward the download status codes 1 to 3 here. Any other code hides the panel.
	 */
	protected void onVBDownloadStatusChanged(int status) {
		ZMLog.d(getLogTag(), "onDownLoadTempVBStatus() called with: status = [" + status + "]");
		updateVBDownloadStatus(status);
	}

	protected void onVideoRotationChanged(int degree) {
		if (this.previewVideoView != null) {
			this.previewVideoView.onMyVideoRotationChanged(degree);
		}
	}

	private void updateVBDownloadStatus(int status) {
		if (this.hostSelectVBDownloadPanel != null && this.downloadProgressBar != null && this.imgDownloadStatus != null && this.txtDownloadStatus != null) {
			// The virtual background stays intercepted only while a download is running.
			boolean isDownloading = true;
			// Downloading shows the progress bar. Success and failure show a check or cross image
			// with their text, and failure also turns the text destructive red. For example,
			// status 3 shows the check image and the success text, and turns interception off.
			if (status == 1) {
				this.downloadProgressBar.setVisibility(View.VISIBLE);
				this.imgDownloadStatus.setVisibility(View.GONE);
				this.txtDownloadStatus.setVisibility(View.VISIBLE);
				this.txtDownloadStatus.setText(getVBStatusText(status));
			} else if (status == 3) {
				this.downloadProgressBar.setVisibility(View.GONE);
				this.imgDownloadStatus.setVisibility(View.VISIBLE);
				this.imgDownloadStatus.setImageResource(R.drawable.reaction_yes);
				this.txtDownloadStatus.setVisibility(View.VISIBLE);
				this.txtDownloadStatus.setText(getVBStatusText(status));
				isDownloading = false;
			} else if (status == 2) {
				this.downloadProgressBar.setVisibility(View.GONE);
				this.imgDownloadStatus.setVisibility(View.VISIBLE);
				this.imgDownloadStatus.setImageResource(R.drawable.reaction_no);
				this.txtDownloadStatus.setVisibility(View.VISIBLE);
				this.txtDownloadStatus.setText(getVBStatusText(status));
				this.txtDownloadStatus.setTextColor(getResources().getColor(R.color.zm_v2_txt_desctructive));
				isDownloading = false;
			} else {
				this.hostSelectVBDownloadPanel.setVisibility(View.GONE);
				isDownloading = false;
			}
			ZmVirtualBackgroundMgr.getInstance().interceptVB(isDownloading);
		}
	}

	private void joinMeeting(boolean joinWithVideo) {
		VideoSessionMgr videoSessionMgr = ConfContextManager.getInstance().getConfInst().getVideoObj();
		if (videoSessionMgr != null) {
			// An unchecked box stores neverConfirm as true. The user's video choice is reported
			// only when a video session manager exists, but the dialog is dismissed either way.
			videoSessionMgr.setNeverConfirmVideoPrivacyWhenJoinMeeting(!this.checkTurnOnVideoWithoutPreview.isChecked());
			ConfContextManager.getInstance().getConfStatus().onUserConfirmVideoPrivacy(joinWithVideo);
		}
		Activity activity = getActivity();
		if (activity != null) {
			// Resets the orientation request to unspecified, so after the preview the activity's
			// orientation is no longer fixed by an earlier request.
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		dismiss();
	}
}
