/*
 * Keeps two per-instType maps of user ids, one for active speakers and one for active users, and
 * compares two snapshots of them. The setters write into the map for the given instType and call
 * ZMLog.d with toString() both before and after the put, so each change is passed the old and the
 * new state. clear() empties both maps. The static compare methods read one instType from each
 * snapshot and return a CmdData only when the two values differ.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import android.util.SparseLongArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.util.ZMLog;

public class ActiveUserInfo {

  /**
   * Maps instType to a user id, and SparseLongArray.get(key, 0) reads a key that was never put as
   * 0.
   */
  @NonNull
  private SparseLongArray activeSpeakerUsers = new SparseLongArray();

  @NonNull
  private SparseLongArray activeUsers = new SparseLongArray();

  /**
   * Absent keys read as 0. If newInfo holds 42 for a type and oldInfo lacks it, the result is
   * CmdData(instType, 42). If the type is missing from both, the result is null. If newInfo lacks
   * it and oldInfo holds 5, the result is CmdData(instType, 0).
   */
  @Nullable
  public static CmdData compareActiveSpeakerUsers(int instType, @NonNull ActiveUserInfo newInfo,
      @NonNull ActiveUserInfo oldInfo) {
    long activeSpeakerUser = newInfo.getActiveSpeakerUser(instType);
    if (activeSpeakerUser != oldInfo.getActiveSpeakerUser(instType)) {
      return new CmdData(instType, activeSpeakerUser);
    }
    return null;
  }

  /**
   * Applies the same 0-default comparison as the speaker check, but to the active-user map.
   */
  @Nullable
  public static CmdData compareActiveUsers(int instType, @NonNull ActiveUserInfo newInfo,
      @NonNull ActiveUserInfo oldInfo) {
    long activeUser = newInfo.getActiveUser(instType);
    if (activeUser != oldInfo.getActiveUser(instType)) {
      return new CmdData(instType, activeUser);
    }
    return null;
  }

  @Override
  @NonNull
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ZmActiveUserInfo{mActiveSpeakerUsers=");
    stringBuilder.append(this.activeSpeakerUsers.toString());
    stringBuilder.append(", mActiveUsers=");
    stringBuilder.append(this.activeUsers.toString());
    stringBuilder.append('}');
    return stringBuilder.toString();
  }

  public long getActiveSpeakerUser(int instType) {
    return this.activeSpeakerUsers.get(instType, 0);
  }

  public long getActiveUser(int instType) {
    return this.activeUsers.get(instType, 0);
  }

  public void setActiveSpeakerUser(int instType, long userId) {
    String tag = "ZmActiveUserInfo";
    ZMLog.d(tag, "setActiveSpeakerUser before activeUserInfo=%s", toString());
    this.activeSpeakerUsers.put(instType, userId);
    ZMLog.d(tag, "setActiveSpeakerUser after activeUserInfo=%s", toString());
  }

  public void setActiveUser(int instType, long userId) {
    String tag = "ZmActiveUserInfo";
    ZMLog.d(tag, "setActiveUser before activeUserInfo=%s", toString());
    this.activeUsers.put(instType, userId);
    ZMLog.d(tag, "setActiveUser after activeUserInfo=%s", toString());
  }

  public void clear() {
    this.activeSpeakerUsers.clear();
    this.activeUsers.clear();
  }
}
