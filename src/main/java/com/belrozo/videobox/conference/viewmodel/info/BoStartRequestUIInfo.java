/*
 * Immutable pair of a required bid string and an optional masterName, both fixed at construction
 * and returned unchanged by the getters.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BoStartRequestUIInfo {

  @Nullable
  private final String masterName;

  @NonNull
  private final String bid;

  public BoStartRequestUIInfo(@NonNull String bid, @Nullable String masterName) {
    this.bid = bid;
    this.masterName = masterName;
  }

  @NonNull
  public String getBid() {
    return this.bid;
  }

  public @Nullable
  String getMasterName() {
    return this.masterName;
  }

  /**
   * Wraps both values in single quotes, so a null masterName prints as 'null', for example
   * ZmBoStartRequestUIInfo{bid='7', masterName='null'}.
   */
  @Override
  @NonNull
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ZmBoStartRequestUIInfo{bid='");
    stringBuilder.append(this.bid);
    stringBuilder.append('\'');
    stringBuilder.append(", masterName='");
    stringBuilder.append(this.masterName);
    stringBuilder.append('\'');
    stringBuilder.append('}');
    return stringBuilder.toString();
  }
}
