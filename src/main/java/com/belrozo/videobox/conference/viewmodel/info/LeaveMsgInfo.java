/*
 * Pairs a leaveTipDismissed flag, false by default, with an optional InvitationItem that stays
 * null until setInvitationItem runs. Both are mutable and independent of each other.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;

public class LeaveMsgInfo {

  private boolean leaveTipDismissed = false;

  @Nullable
  private PTAppProtos.InvitationItem invitationItem;

  public void setLeaveTipDismissed(boolean leaveTipDismissed) {
    this.leaveTipDismissed = leaveTipDismissed;
  }

  public boolean isLeaveTipDismissed() {
    return this.leaveTipDismissed;
  }

  /**
   * A fresh object prints ZmLeaveMsgInfo{mIsLeaveTipDissmiss=false, mInvitationItem=null}.
   */
  @Override
  @NonNull
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ZmLeaveMsgInfo{mIsLeaveTipDissmiss=");
    stringBuilder.append(this.leaveTipDismissed);
    stringBuilder.append(", mInvitationItem=");
    stringBuilder.append(this.invitationItem);
    stringBuilder.append('}');
    return stringBuilder.toString();
  }

  public @Nullable
  PTAppProtos.InvitationItem getInvitationItem() {
    return this.invitationItem;
  }

  public void setInvitationItem(@Nullable PTAppProtos.InvitationItem invitationItem) {
    this.invitationItem = invitationItem;
  }
}
