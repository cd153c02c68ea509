/*
 * Mutable pair of a show flag, false by default, and a userName that stays null until setUserName
 * runs. userName has no null annotation, so getUserName may return null, and toString then prints
 * userName='null'.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;

public class StartRecordInfo {

  private boolean show;

  private String userName;

  public String getUserName() {
    return this.userName;
  }

  public boolean isShow() {
    return this.show;
  }

  @Override
  @NonNull
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ZmStartRecordInfo{userName='");
    stringBuilder.append(this.userName);
    stringBuilder.append('\'');
    stringBuilder.append(", isShow=");
    stringBuilder.append(this.show);
    stringBuilder.append('}');
    return stringBuilder.toString();
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setShow(boolean show) {
    this.show = show;
  }
}
