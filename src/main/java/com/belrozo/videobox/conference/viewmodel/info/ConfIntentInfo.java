/*
 * Mutable holder for a visibility flag, an optional ZMConfIntentWrapper and an optional
 * ConfCallback, each with its own setter and getter. The fields start as false and null, and
 * nothing ties them together, so callers may set them in any order.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;
import com.belrozo.videobox.conference.model.callback.ConfCallback;

public class ConfIntentInfo {

  /**
   * Stays false until setVisible is called.
   */
  private boolean visible;

  @Nullable
  private ZMConfIntentWrapper intentWrapper;

  @Nullable
  private ConfCallback callback;

  public void onStateChanged(int status) {

  }

  public void setCallback(
      @Nullable ConfCallback callback) {
    this.callback = callback;
  }

  public @Nullable
  ConfCallback getCallback() {
    return callback;
  }

  public boolean isVisible() {
    return visible;
  }

  @Nullable
  public ZMConfIntentWrapper getIntentWrapper() {
    return intentWrapper;
  }

  public void setIntentWrapper(@Nullable ZMConfIntentWrapper intentWrapper) {
    this.intentWrapper = intentWrapper;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }
}
