/*
 * Mutable data for a waiting-to-join panel: topic, meetingId, startTime, a waiting message id and
 * three display flags. The flags start true, waitingMessageId starts at -1, startTime at 0 and the
 * strings at null. Each setter stores its value unchanged, with no checks between fields.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WaitJoinInfo {

  @Nullable
  private String topic;

  @Nullable
  private String meetingId;

  /**
   * This and the other two show flags start true, so the date, time and scheduler parts report as
   * shown until a caller sets them false.
   */
  private boolean showPanelDate = true;

  private boolean showPanelTime = true;

  /**
   * A long with no unit fixed by this class, which stays 0 until setStartTime runs.
   */
  private long startTime;

  /**
   * Stays -1 until setWaitingMessageId runs.
   */
  private int waitingMessageId = -1;

  private boolean showPanelForScheduler = true;

  public @Nullable
  String getTopic() {
    return this.topic;
  }

  public @Nullable
  String getMeetingId() {
    return this.meetingId;
  }

  public boolean isShowPanelDate() {
    return this.showPanelDate;
  }

  public boolean isShowPanelForScheduler() {
    return this.showPanelForScheduler;
  }

  public int getWaitingMessageId() {
    return this.waitingMessageId;
  }

  public boolean isShowPanelTime() {
    return this.showPanelTime;
  }

  public long getStartTime() {
    return this.startTime;
  }

  public void setMeetingId(@Nullable String meetingId) {
    this.meetingId = meetingId;
  }

  public void setShowPanelDate(boolean showPanelDate) {
    this.showPanelDate = showPanelDate;
  }

  public void setShowPanelForScheduler(boolean showPanelForScheduler) {
    this.showPanelForScheduler = showPanelForScheduler;
  }

  public void setShowPanelTime(boolean showPanelTime) {
    this.showPanelTime = showPanelTime;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public void setTopic(@Nullable String topic) {
    this.topic = topic;
  }

  public void setWaitingMessageId(int waitingMessageId) {
    this.waitingMessageId = waitingMessageId;
  }

  /**
   * Wraps the strings in single quotes. A fresh object prints mTopic='null', mMeetingId='null',
   * isShowPanelDate=true, isShowPanelTime=true, mStartTime=0, mTxtWaitingMessageId=-1 and
   * isShowPanelForScheduler=true.
   */
  @Override
  @NonNull
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ZmWaitJoinInfo{mTopic='");
    stringBuilder.append(this.topic);
    stringBuilder.append('\'');
    stringBuilder.append(", mMeetingId='");
    stringBuilder.append(this.meetingId);
    stringBuilder.append('\'');
    stringBuilder.append(", isShowPanelDate=");
    stringBuilder.append(this.showPanelDate);
    stringBuilder.append(", isShowPanelTime=");
    stringBuilder.append(this.showPanelTime);
    stringBuilder.append(", mStartTime=");
    stringBuilder.append(this.startTime);
    stringBuilder.append(", mTxtWaitingMessageId=");
    stringBuilder.append(this.waitingMessageId);
    stringBuilder.append(", isShowPanelForScheduler=");
    stringBuilder.append(this.showPanelForScheduler);
    stringBuilder.append('}');
    return stringBuilder.toString();
  }
}
