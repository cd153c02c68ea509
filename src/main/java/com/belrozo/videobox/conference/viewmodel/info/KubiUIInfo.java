/*
 * Mutable pair of an image resource id and a text resource id. Both start at -1 and change only
 * through their setters.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;

public class KubiUIInfo {

  /**
   * Stays -1 until setImageResourceId is called, and toString then prints mImageResourceId=-1.
   */
  private int imageResourceId = -1;

  private int txtResourceId = -1;

  public int getImageResourceId() {
    return this.imageResourceId;
  }

  public int getTxtResourceId() {
    return this.txtResourceId;
  }

  @Override
  @NonNull
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ZmKubiUIInfo{mImageResourceId=");
    stringBuilder.append(this.imageResourceId);
    stringBuilder.append(", mTxtResourceId=");
    stringBuilder.append(this.txtResourceId);
    stringBuilder.append('}');
    return stringBuilder.toString();
  }

  public void setImageResourceId(int imageResourceId) {
    this.imageResourceId = imageResourceId;
  }

  public void setTxtResourceId(int txtResourceId) {
    this.txtResourceId = txtResourceId;
  }
}
