/*
 * Generic pair of a required ZmDialogFragmentType and an optional payload of type T, set in the
 * constructor. The caller chooses T, so getData needs no cast.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.ZmDialogFragmentType;

public class DialogInfo<T> {

  @Nullable
  private T data;

  @NonNull
  private final ZmDialogFragmentType type;

  @Nullable
  public T getData() {
    return this.data;
  }

  @NonNull
  public ZmDialogFragmentType getType() {
    return this.type;
  }

  public DialogInfo(@NonNull ZmDialogFragmentType type, @Nullable T data) {
    this.type = type;
    this.data = data;
  }
}
