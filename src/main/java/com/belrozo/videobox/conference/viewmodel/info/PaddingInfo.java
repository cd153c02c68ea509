/*
 * Immutable four-sided padding. The constructor takes left, top, right and bottom in that order,
 * which is not the field declaration order, so call sites must pass the values clockwise starting
 * from the left.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;

public class PaddingInfo {

  private final int paddingBottom;

  private final int paddingLeft;

  private final int paddingRight;

  private final int paddingTop;

  /**
   * For example, new PaddingInfo(8, 4, 8, 0) gives left 8, top 4, right 8 and bottom 0, and
   * toString prints ZmPaddingInfo{paddingLeft=8, paddingTop=4, paddingRight=8, paddingBottom=0}.
   * No unit or range is checked, and values are stored as given.
   */
  public PaddingInfo(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
    this.paddingLeft = paddingLeft;
    this.paddingTop = paddingTop;
    this.paddingRight = paddingRight;
    this.paddingBottom = paddingBottom;
  }

  public int getPaddingBottom() {
    return this.paddingBottom;
  }

  public int getPaddingLeft() {
    return this.paddingLeft;
  }

  public int getPaddingRight() {
    return this.paddingRight;
  }

  public int getPaddingTop() {
    return this.paddingTop;
  }

  @Override
  @NonNull
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ZmPaddingInfo{paddingLeft=");
    stringBuilder.append(this.paddingLeft);
    stringBuilder.append(", paddingTop=");
    stringBuilder.append(this.paddingTop);
    stringBuilder.append(", paddingRight=");
    stringBuilder.append(this.paddingRight);
    stringBuilder.append(", paddingBottom=");
    stringBuilder.append(this.paddingBottom);
    stringBuilder.append('}');
    return stringBuilder.toString();
  }
}
