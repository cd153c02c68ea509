/*
 * Declares what a conference host supplies to the meeting UI: screen-capture projection and
 * sharing state, layout and participant information, camera and video-render sizing, toolbar and
 * dialog control, video-scene visibility and layout, and helper objects for sharing, media and
 * scene handling. It holds no state or logic of its own; each implementer decides how these calls
 * behave.
 */
package com.belrozo.videobox.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.projection.MediaProjection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.nydus.camera.AbsCameraCapture;
import com.belrozo.videobox.view.video.VideoRenderDelegate;

public interface ConfHostCallback {
  /**
   * May return null, so callers must check before starting a capture from it.
   */
  @Nullable
  MediaProjection getMediaProjection();

  void onConfEnded();

  boolean isSharing();

  void setLayoutMode(int layoutMode);

  int getLayoutMode();

  int getParticipantCount();

  void setCameraCapture(AbsCameraCapture capture);

  void updateVideoSizes(VideoRenderDelegate confVideoRender
      , VideoRenderDelegate dlVideoRender);

  @NonNull
  String getMeetingTitle(@NonNull Context context);

  void showTipDialog(@NonNull Context context, boolean canSwitchToAudio);

  void refreshToolbar();

  void hideVideoScene();

  /**
   * Must not be null; it names the activity class the host uses for the conference screen.
   */
  @NonNull
  Class<?> getActivityClass();

  boolean handleReturnToConfNotify(Context context, Intent intent);

  void onAudioSourceTypeChanged(int audioSource);

  void startSharing();

  @Nullable
  Bitmap getThumbnail();

  @NonNull
  com.belrozo.videobox.sdk.ShareHelper getShareHelper();

  void runOnConfUi(Runnable r);

  boolean isHost();

  void onMeetingStarted();

  @NonNull
  MediaHelper getMediaHelper();

  boolean hasPermission(Context context, String permission);

  void resetVideoSceneLayout();

  boolean isVideoSceneVisible();

  int getVideoSceneType();

  @NonNull
  com.belrozo.videobox.sdk.ConfUiHelper getSceneHelper();
}
