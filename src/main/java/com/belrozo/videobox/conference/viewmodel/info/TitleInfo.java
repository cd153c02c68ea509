/*
 * Holds a single nullable title, taken from the fourth constructor argument and returned unchanged
 * by the getter.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.Nullable;

public class TitleInfo {

  @Nullable
  private String title;

  public TitleInfo(int id, @Nullable String label, @Nullable String text, @Nullable String title,
      boolean flag) {
    this.title = title;
  }

  public @Nullable
  String getTitle() {
    return this.title;
  }
}
