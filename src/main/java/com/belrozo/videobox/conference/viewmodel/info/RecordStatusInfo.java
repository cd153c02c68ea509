/*
 * Immutable snapshot of five recording flags taken at construction. Four of them are returned as
 * is. hostOnlyCmrEnabled has no getter and is read only by isRecordingIndicatorShown, together
 * with curUserRecording and othersRecording.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;

public class RecordStatusInfo {

  private final boolean cmrInConnecting;

  private final boolean cmrPaused;

  private final boolean curUserRecording;

  private final boolean hostOnlyCmrEnabled;

  private final boolean othersRecording;

  /**
   * All five parameters are booleans in the order curUserRecording, othersRecording,
   * cmrInConnecting, cmrPaused, hostOnlyCmrEnabled, so a swapped argument still compiles.
   */
  public RecordStatusInfo(boolean curUserRecording, boolean othersRecording, boolean cmrInConnecting,
      boolean cmrPaused, boolean hostOnlyCmrEnabled) {
    this.curUserRecording = curUserRecording;
    this.othersRecording = othersRecording;
    this.cmrInConnecting = cmrInConnecting;
    this.cmrPaused = cmrPaused;
    this.hostOnlyCmrEnabled = hostOnlyCmrEnabled;
  }

  public boolean isCmrInConnecting() {
    return this.cmrInConnecting;
  }

  public boolean isCmrPaused() {
    return this.cmrPaused;
  }

  public boolean isCurUserRecording() {
    return this.curUserRecording;
  }

  public boolean isOthersRecording() {
    return this.othersRecording;
  }

  /**
   * Returns true whenever the current user is recording. Otherwise it returns true only when
   * others are recording and hostOnlyCmrEnabled is false. For example, (cur false, others true,
   * hostOnly false) gives true, (false, true, true) gives false, and cur true gives true
   * regardless of the rest. cmrInConnecting and cmrPaused play no part.
   */
  public boolean isRecordingIndicatorShown() {
    return this.curUserRecording || (!this.hostOnlyCmrEnabled && this.othersRecording);
  }

  @Override
  @NonNull
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ZmRecordStatusInfo{isCurUserRecording=");
    stringBuilder.append(this.curUserRecording);
    stringBuilder.append(", isOthersRecording=");
    stringBuilder.append(this.othersRecording);
    stringBuilder.append(", isCMRInConnecting=");
    stringBuilder.append(this.cmrInConnecting);
    stringBuilder.append(", isCMRPaused=");
    stringBuilder.append(this.cmrPaused);
    stringBuilder.append(", isHostOnlyCMREnabled=");
    stringBuilder.append(this.hostOnlyCmrEnabled);
    stringBuilder.append('}');
    return stringBuilder.toString();
  }
}
