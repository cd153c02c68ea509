/*
 * Wraps the LinkedList of ChatMessageInfo passed to the constructor. The getter returns that same
 * list, so changes made through it are visible to every holder.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.ChatMessageInfo;

import java.util.LinkedList;

public class ItemListInfo {

  @NonNull
  private final LinkedList<ChatMessageInfo> items;

  public ItemListInfo(boolean flag, @NonNull LinkedList<ChatMessageInfo> items) {
    this.items = items;
  }

  @NonNull
  public LinkedList<ChatMessageInfo> getItems() {
    return this.items;
  }
}
