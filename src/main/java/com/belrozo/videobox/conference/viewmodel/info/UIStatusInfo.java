/*
 * Mutable status bundle for a conference screen. It holds the view mode, connecting and rejoin
 * display flags, the rejoin title and message ints, audio and video mute flags, and an optional
 * nested BoUIStatusInfo. By default showConnecting is true, every other flag is false, the ints
 * are 0 and both objects are null. Setters store values with no checks between fields, so
 * showConnecting and showRejoin can both be true.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;

public class UIStatusInfo {

  private boolean audioMuted = false;

  @Nullable
  private BoUIStatusInfo boUIStatusInfo = null;

  /**
   * Stays 0 until setRejoinMsgMessage runs, and the int is stored exactly as given.
   */
  private int rejoinMsgMessage;

  private int rejoinMsgTitle;

  /**
   * The only flag that starts true, so a fresh object reports isShowConnecting() as true before
   * any setter runs.
   */
  private boolean showConnecting = true;

  private boolean showRejoin = false;

  private boolean videoMuted = false;

  /**
   * Has no null annotation and no initializer, so getViewMode returns null until setViewMode is
   * called.
   */
  private ZmConfViewMode viewMode;

  /**
   * Static nested mutable pair of an enabled flag and a statusCode, false and 0 by default, with
   * no link to the outer instance. It does not override toString, so the outer toString prints it
   * in Object's default form, or as null.
   */
  public static class BoUIStatusInfo {

    private boolean enabled;

    private int statusCode;

    public int getStatusCode() {
      return this.statusCode;
    }

    public boolean isEnabled() {
      return this.enabled;
    }

    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
    }

    public void setStatusCode(int statusCode) {
      this.statusCode = statusCode;
    }
  }

  @Nullable
  public BoUIStatusInfo getBoUIStatusInfo() {
    return this.boUIStatusInfo;
  }

  public int getRejoinMsgMessage() {
    return this.rejoinMsgMessage;
  }

  public int getRejoinMsgTitle() {
    return this.rejoinMsgTitle;
  }

  public ZmConfViewMode getViewMode() {
    return this.viewMode;
  }

  public boolean isAudioMuted() {
    return this.audioMuted;
  }

  public boolean isShowConnecting() {
    return this.showConnecting;
  }

  public boolean isShowRejoin() {
    return this.showRejoin;
  }

  public boolean isVideoMuted() {
    return this.videoMuted;
  }

  @Override
  @NonNull
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ZmUIStatusInfo{mViewMode=");
    String viewModeName = "";
    // A null view mode prints as an empty value, for example ZmUIStatusInfo{mViewMode=, ...},
    // which avoids calling name() on null.
    if (this.viewMode != null) {
      viewModeName = this.viewMode.name();
    }
    stringBuilder.append(viewModeName);
    stringBuilder.append(", isShowConnecting=");
    stringBuilder.append(this.showConnecting);
    stringBuilder.append(", isShowRejoin=");
    stringBuilder.append(this.showRejoin);
    stringBuilder.append(", txtRejoinMsgTitle=");
    stringBuilder.append(this.rejoinMsgTitle);
    stringBuilder.append(", txtRejoinMsgMessage=");
    stringBuilder.append(this.rejoinMsgMessage);
    stringBuilder.append(", isAudioMuted=");
    stringBuilder.append(this.audioMuted);
    stringBuilder.append(", isVideoMuted=");
    stringBuilder.append(this.videoMuted);
    stringBuilder.append(", mBOUIStatusInfo=");
    stringBuilder.append(this.boUIStatusInfo);
    stringBuilder.append('}');
    return stringBuilder.toString();
  }

  public void setViewMode(ZmConfViewMode viewMode) {
    this.viewMode = viewMode;
  }

  public void setShowConnecting(boolean showConnecting) {
    this.showConnecting = showConnecting;
  }

  public void setShowRejoin(boolean showRejoin) {
    this.showRejoin = showRejoin;
  }

  public void setVideoMuted(boolean videoMuted) {
    this.videoMuted = videoMuted;
  }

  public void setRejoinMsgMessage(int rejoinMsgMessage) {
    this.rejoinMsgMessage = rejoinMsgMessage;
  }

  public void setRejoinMsgTitle(int rejoinMsgTitle) {
    this.rejoinMsgTitle = rejoinMsgTitle;
  }

  public void setAudioMuted(boolean audioMuted) {
    this.audioMuted = audioMuted;
  }

  public void setBoUIStatusInfo(@Nullable BoUIStatusInfo boUIStatusInfo) {
    this.boUIStatusInfo = boUIStatusInfo;
  }
}
