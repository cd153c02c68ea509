/*
 * Two mutable flags, showLobby and webinar, both false until set. They are independent, and
 * toString prints webinar first and showLobby second.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;

public class LobbyUIInfo {

  private boolean showLobby = false;

  private boolean webinar = false;

  public boolean isShowLobby() {
    return this.showLobby;
  }

  public boolean isWebinar() {
    return this.webinar;
  }

  /**
   * After only setShowLobby(true), this prints ZmLobbyUIInfo{isWebinar=false, isShowLobby=true}.
   */
  @Override
  @NonNull
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ZmLobbyUIInfo{isWebinar=");
    stringBuilder.append(this.webinar);
    stringBuilder.append(", isShowLobby=");
    stringBuilder.append(this.showLobby);
    stringBuilder.append('}');
    return stringBuilder.toString();
  }

  public void setShowLobby(boolean showLobby) {
    this.showLobby = showLobby;
  }

  public void setWebinar(boolean webinar) {
    this.webinar = webinar;
  }
}
