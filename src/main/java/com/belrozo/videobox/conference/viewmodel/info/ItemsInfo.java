/*
 * Immutable record of an id, a count and a list of ConfUserEvent. The count is stored as given,
 * not computed from the list size, so the two can differ. The list reference is shared with the
 * caller.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.context.user.ConfUserEvent;

import java.util.List;

public class ItemsInfo {

  private final int count;

  private final int id;

  @NonNull
  private final List<ConfUserEvent> items;

  public ItemsInfo(int id, boolean flag, int count, @NonNull List<ConfUserEvent> items) {
    this.id = id;
    this.count = count;
    this.items = items;
  }

  public int getCount() {
    return this.count;
  }

  public int getId() {
    return this.id;
  }

  @NonNull
  public List<ConfUserEvent> getItems() {
    return this.items;
  }
}
