/*
 * Mutable display state for a call-connect view: a background drawable id, a calling message id, a
 * screen name, an avatar path and a showAvatar flag. The two ids start at -1, the strings at null
 * and the flag at false. Each field is set on its own.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UICallConnectInfo {

  /**
   * Stays -1 until setBgDrawableId runs, and toString then prints mBgDrawableId=-1.
   */
  private int bgDrawableId = -1;

  private int callingMessageId = -1;

  @Nullable
  private String screenName;

  /**
   * avatarPath and showAvatar are independent, so showAvatar can be true while the path is still
   * null. Readers need to check both.
   */
  @Nullable
  private String avatarPath;

  private boolean showAvatar = false;

  public void setAvatarPath(@Nullable String avatarPath) {
    this.avatarPath = avatarPath;
  }

  public @Nullable
  String getAvatarPath() {
    return this.avatarPath;
  }

  public int getCallingMessageId() {
    return this.callingMessageId;
  }

  public @Nullable
  String getScreenName() {
    return this.screenName;
  }

  public boolean isShowAvatar() {
    return this.showAvatar;
  }

  /**
   * Wraps both strings in single quotes, so an unset name prints as mScreenName='null'.
   */
  @Override
  @NonNull
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ZmUICallConnectInfo{mBgDrawableId=");
    stringBuilder.append(this.bgDrawableId);
    stringBuilder.append(", mScreenName='");
    stringBuilder.append(this.screenName);
    stringBuilder.append('\'');
    stringBuilder.append(", mAvatarPath='");
    stringBuilder.append(this.avatarPath);
    stringBuilder.append('\'');
    stringBuilder.append(", mCallingMessageId=");
    stringBuilder.append(this.callingMessageId);
    stringBuilder.append(", isShowAvatar=");
    stringBuilder.append(this.showAvatar);
    stringBuilder.append('}');
    return stringBuilder.toString();
  }

  public void setShowAvatar(boolean showAvatar) {
    this.showAvatar = showAvatar;
  }

  public void setCallingMessageId(int callingMessageId) {
    this.callingMessageId = callingMessageId;
  }

  public int getBgDrawableId() {
    return this.bgDrawableId;
  }

  public void setScreenName(@Nullable String screenName) {
    this.screenName = screenName;
  }

  public void setBgDrawableId(int bgDrawableId) {
    this.bgDrawableId = bgDrawableId;
  }
}
