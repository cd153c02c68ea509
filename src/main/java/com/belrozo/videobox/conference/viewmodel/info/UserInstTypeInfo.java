/*
 * Pairs an instType with a list of Long user ids. The constructor keeps the caller's list, so
 * later changes to that list show through getUserIds.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class UserInstTypeInfo {

  private final int instType;

  @NonNull
  private final List<Long> userIds;

  public UserInstTypeInfo(int instType, @NonNull List<Long> userIds) {
    this.instType = instType;
    this.userIds = userIds;
  }

  /**
   * Builds a new instance around a new ArrayList holding the same ids. Adding to or removing from
   * the copy's list leaves the source's list unchanged, and the reverse also holds.
   */
  public static UserInstTypeInfo copy(@NonNull UserInstTypeInfo
      userInstTypeInfo) {
    return new UserInstTypeInfo(userInstTypeInfo.instType, new ArrayList<>(
        userInstTypeInfo.userIds));
  }

  @NonNull
  public List<Long> getUserIds() {
    return this.userIds;
  }

  @Override
  @NonNull
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ZmUserInstTypeInfos{instType=");
    stringBuilder.append(this.instType);
    stringBuilder.append(", userIds=");
    stringBuilder.append(this.userIds);
    stringBuilder.append('}');
    return stringBuilder.toString();
  }

  public int getInstType() {
    return this.instType;
  }
}
