/*
 * Holds a single enabled flag, which is always taken from the constructor's third argument.
 */
package com.belrozo.videobox.conference.viewmodel.info;

public class ToggleInfo {

  private boolean enabled = true;

  public ToggleInfo(long id, int index, boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return this.enabled;
  }
}
