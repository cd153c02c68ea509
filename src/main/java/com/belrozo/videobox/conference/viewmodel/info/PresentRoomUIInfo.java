/*
 * Mutable focus and visibility flags for a sharing view and a waiting view, all false until set.
 * Each flag has its own setter with no link to the others. A view can therefore be marked focused
 * while not visible, and both views can be visible at once.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;

public class PresentRoomUIInfo {

  /**
   * Because the field names begin with "is", the setters drop that prefix: setFocusForSharingView
   * writes isFocusForSharingView.
   */
  private boolean isFocusForSharingView;

  private boolean isFocusForWaitingView;

  private boolean isVisibleForSharingView;

  private boolean isVisibleForWaitingView;

  public boolean isFocusForSharingView() {
    return this.isFocusForSharingView;
  }

  public boolean isFocusForWaitingView() {
    return this.isFocusForWaitingView;
  }

  public boolean isVisibleForSharingView() {
    return this.isVisibleForSharingView;
  }

  public boolean isVisibleForWaitingView() {
    return this.isVisibleForWaitingView;
  }

  /**
   * Prints visibility before focus and the waiting view before the sharing view. For a fresh
   * object all four values print false.
   */
  @Override
  @NonNull
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ZmPresentRoomUIInfo{isVisibleForWaitingView=");
    stringBuilder.append(this.isVisibleForWaitingView);
    stringBuilder.append(", isVisibleForSharingView=");
    stringBuilder.append(this.isVisibleForSharingView);
    stringBuilder.append(", isFocusForWaitingView=");
    stringBuilder.append(this.isFocusForWaitingView);
    stringBuilder.append(", isFocusForSharingView=");
    stringBuilder.append(this.isFocusForSharingView);
    stringBuilder.append('}');
    return stringBuilder.toString();
  }

  public void setFocusForSharingView(boolean focusForSharingView) {
    this.isFocusForSharingView = focusForSharingView;
  }

  public void setFocusForWaitingView(boolean focusForWaitingView) {
    this.isFocusForWaitingView = focusForWaitingView;
  }

  public void setVisibleForSharingView(boolean visibleForSharingView) {
    this.isVisibleForSharingView = visibleForSharingView;
  }

  public void setVisibleForWaitingView(boolean visibleForWaitingView) {
    this.isVisibleForWaitingView = visibleForWaitingView;
  }
}
