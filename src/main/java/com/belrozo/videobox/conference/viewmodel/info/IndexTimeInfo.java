/*
 * Exposes an index and a time, and only same-package code can assign them.
 */
package com.belrozo.videobox.conference.viewmodel.info;

public class IndexTimeInfo {

  int index;

  long time;

  public int getIndex() {
    return this.index;
  }

  public long getTime() {
    return this.time;
  }
}
