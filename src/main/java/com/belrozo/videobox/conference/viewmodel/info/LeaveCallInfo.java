/*
 * Mutable bundle of leave-related flags plus an optional InvitationItem and an optional
 * LeaveBtnAction. Every flag starts false and both objects start null. Each field has a plain
 * setter and getter with no checks between them, so flags such as endCall and leaveCall can be
 * true at the same time. toString lists every field, which makes it the one place that shows the
 * whole state at once.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.view.panel.LeaveBtnAction;

public class LeaveCallInfo {

  /**
   * Paired in meaning with declineNewIncomingCall, but setting one never clears the other, so both
   * can be true together.
   */
  private boolean acceptNewIncomingCall = false;

  private boolean declineNewIncomingCall = false;

  private boolean dissmissLeaveTip = false;

  private boolean endCall = false;

  /**
   * Null until setInvitationItem runs, and toString prints it through its own toString or as null.
   */
  @Nullable
  private PTAppProtos.InvitationItem invitationItem;

  private boolean leaveCall = false;

  private boolean leaveCallWithNotify = false;

  private boolean leaveCallWithRoom = false;

  private boolean leaveTipShown = false;

  /**
   * Null until setLeaveBtnAction runs, and toString prints it under the label mBOLeaveBtnAction.
   */
  @Nullable
  private LeaveBtnAction leaveBtnAction;

  public @Nullable
  LeaveBtnAction getLeaveBtnAction() {
    return this.leaveBtnAction;
  }

  public void setDeclineNewIncomingCall(boolean declineNewIncomingCall) {
    this.declineNewIncomingCall = declineNewIncomingCall;
  }

  public void setDissmissLeaveTip(boolean dissmissLeaveTip) {
    this.dissmissLeaveTip = dissmissLeaveTip;
  }

  public boolean isDeclineNewIncomingCall() {
    return this.declineNewIncomingCall;
  }

  public boolean isDissmissLeaveTip() {
    return this.dissmissLeaveTip;
  }

  public void setEndCall(boolean endCall) {
    this.endCall = endCall;
  }

  public void setLeaveCall(boolean leaveCall) {
    this.leaveCall = leaveCall;
  }

  public boolean isEndCall() {
    return this.endCall;
  }

  public boolean isLeaveCall() {
    return this.leaveCall;
  }

  public void setLeaveCallWithNotify(boolean leaveCallWithNotify) {
    this.leaveCallWithNotify = leaveCallWithNotify;
  }

  public void setLeaveCallWithRoom(boolean leaveCallWithRoom) {
    this.leaveCallWithRoom = leaveCallWithRoom;
  }

  public void setLeaveTipShown(boolean leaveTipShown) {
    this.leaveTipShown = leaveTipShown;
  }

  public boolean isLeaveCallWithNotify() {
    return this.leaveCallWithNotify;
  }

  public boolean isLeaveCallWithRoom() {
    return this.leaveCallWithRoom;
  }

  public boolean isLeaveTipShown() {
    return this.leaveTipShown;
  }

  /**
   * Prints the fields in a different order from their declarations, starting with
   * leaveCallWithNotify and ending with leaveBtnAction. For a fresh object every flag prints false
   * and both objects print null.
   */
  @Override
  @NonNull
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ZmLeaveCallInfo{isLeaveCallWithNotify=");
    stringBuilder.append(this.leaveCallWithNotify);
    stringBuilder.append(", isEndCall=");
    stringBuilder.append(this.endCall);
    stringBuilder.append(", isLeaveCall=");
    stringBuilder.append(this.leaveCall);
    stringBuilder.append(", isLeaveCallWithRoom=");
    stringBuilder.append(this.leaveCallWithRoom);
    stringBuilder.append(", isDeclineNewIncomingCall=");
    stringBuilder.append(this.declineNewIncomingCall);
    stringBuilder.append(", isAcceptNewIncomingCall=");
    stringBuilder.append(this.acceptNewIncomingCall);
    stringBuilder.append(", isDissmissLeaveTip=");
    stringBuilder.append(this.dissmissLeaveTip);
    stringBuilder.append(", mInvitationItem=");
    stringBuilder.append(this.invitationItem);
    stringBuilder.append(", mBOLeaveBtnAction=");
    stringBuilder.append(this.leaveBtnAction);
    stringBuilder.append('}');
    return stringBuilder.toString();
  }

  public void setLeaveBtnAction(@Nullable LeaveBtnAction leaveBtnAction) {
    this.leaveBtnAction = leaveBtnAction;
  }

  @Nullable
  public PTAppProtos.InvitationItem getInvitationItem() {
    return this.invitationItem;
  }

  public boolean isAcceptNewIncomingCall() {
    return this.acceptNewIncomingCall;
  }

  public void setAcceptNewIncomingCall(boolean acceptNewIncomingCall) {
    this.acceptNewIncomingCall = acceptNewIncomingCall;
  }

  public void setInvitationItem(@Nullable PTAppProtos.InvitationItem invitationItem) {
    this.invitationItem = invitationItem;
  }
}
