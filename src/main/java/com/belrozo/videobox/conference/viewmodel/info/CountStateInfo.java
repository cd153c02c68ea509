/*
 * Holds a count with enabled and visible flags, all fixed by the constructor and read through
 * getters. The fields are package-private, so code in the same package can still change them
 * directly.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.Nullable;

public class CountStateInfo {

  int count;

  boolean enabled;

  boolean visible;

  public CountStateInfo(@Nullable String text, int count, boolean enabled, boolean visible) {
    this.count = count;
    this.enabled = enabled;
    this.visible = visible;
  }

  public int getCount() {
    return this.count;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  public boolean isVisible() {
    return this.visible;
  }
}
