/*
 * Immutable message record holding content text, an announce flag, a ZmConfUICmdType and a
 * needShowClosedCaption flag, all set in the constructor. The getters return the content and the
 * two flags unchanged.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

public class CcMessageUIInfo {

  /**
   * Unlike type, content carries no null annotation, so it may be null, and toString then prints
   * content='null'.
   */
  private final String content;

  private final boolean announce;

  private final boolean needShowClosedCaption;

  @NonNull
  private final ZmConfUICmdType type;

  /**
   * Takes type as the third argument and the caption flag last, while toString prints type last.
   * Both neighbouring flags are booleans, so swapped arguments still compile.
   */
  public CcMessageUIInfo(String content, boolean announce, @NonNull ZmConfUICmdType type,
      boolean needShowClosedCaption) {
    this.content = content;
    this.announce = announce;
    this.type = type;
    this.needShowClosedCaption = needShowClosedCaption;
  }

  public String getContent() {
    return this.content;
  }

  public boolean isAnnounce() {
    return this.announce;
  }

  public boolean isNeedShowClosedCaption() {
    return this.needShowClosedCaption;
  }

  /**
   * Prints the quoted content, then announce, then the caption flag, then type through
   * ZmConfUICmdType's own toString.
   */
  @Override
  @NonNull
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ZmCcMessageUIInfo{content='");
    stringBuilder.append(this.content);
    stringBuilder.append('\'');
    stringBuilder.append(", announce=");
    stringBuilder.append(this.announce);
    stringBuilder.append(", isNeedShowClosedCaption=");
    stringBuilder.append(this.needShowClosedCaption);
    stringBuilder.append(", type=");
    stringBuilder.append(this.type);
    stringBuilder.append('}');
    return stringBuilder.toString();
  }
}
