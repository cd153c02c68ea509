/*
 * Carries an error code and a customize flag. The no-argument constructor leaves errorCode at -1
 * and customize at false, and the two-argument constructor sets both. Afterwards only errorCode
 * can change, through setErrorCode.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;

public class LeaveCallErrorInfo {

  private boolean customize = false;

  private int errorCode = -1;

  public LeaveCallErrorInfo() {
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public boolean isCustomize() {
    return this.customize;
  }

  @Override
  @NonNull
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ZmLeaveCallErrorInfo{errorCode=");
    stringBuilder.append(this.errorCode);
    stringBuilder.append(", customize=");
    stringBuilder.append(this.customize);
    stringBuilder.append('}');
    return stringBuilder.toString();
  }

  public int getErrorCode() {
    return this.errorCode;
  }

  public LeaveCallErrorInfo(int errorCode, boolean customize) {
    this.errorCode = errorCode;
    this.customize = customize;
  }
}
