/*
 * Immutable set of an icon resource id, a text resource id, a title and a description, all fixed
 * by the constructor. The title and description are non-null strings stored alongside the text
 * resource id, not derived from it.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;

public class ResourceInfo {

  @NonNull
  private final String description;

  private final int iconResId;

  @NonNull
  private final String title;

  private final int textResId;

  public ResourceInfo(int iconResId, int textResId, @NonNull String title, @NonNull String description) {
    this.iconResId = iconResId;
    this.textResId = textResId;
    this.title = title;
    this.description = description;
  }

  @NonNull
  public String getDescription() {
    return this.description;
  }

  public int getIconResId() {
    return this.iconResId;
  }

  @NonNull
  public String getTitle() {
    return this.title;
  }

  public int getTextResId() {
    return this.textResId;
  }
}
