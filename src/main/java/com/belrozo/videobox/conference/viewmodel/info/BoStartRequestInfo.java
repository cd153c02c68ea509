/*
 * Immutable holder of a BOObject session and a masterNodeId, both fixed at construction. The
 * session may be null, and the node id is any long passed in.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.bo.BOObject;

public class BoStartRequestInfo {

  private final long masterNodeId;

  @Nullable
  private final BOObject boSession;

  public BoStartRequestInfo(@Nullable BOObject boSession, long masterNodeId) {
    this.boSession = boSession;
    this.masterNodeId = masterNodeId;
  }

  public @Nullable
  BOObject getBoSession() {
    return this.boSession;
  }

  public long getMasterNodeId() {
    return this.masterNodeId;
  }

  /**
   * Appends boSession through its own toString, or as the text null when it is absent, so the
   * output depends on BOObject's representation.
   */
  @Override
  @NonNull
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("BOStartRequestInfo{boSession=");
    stringBuilder.append(this.boSession);
    stringBuilder.append(", masterNodeId=");
    stringBuilder.append(this.masterNodeId);
    stringBuilder.append('}');
    return stringBuilder.toString();
  }
}
