/*
 * Mutable pair of a boolean flag and a long timestamp, which start at false and 0 and are set
 * independently through their own setters.
 */
package com.belrozo.videobox.conference.viewmodel.info;

public class TimestampInfo {

  private boolean flag;

  private long timestamp;

  public void setFlag(boolean flag) {
    this.flag = flag;
  }

  public boolean isFlag() {
    return this.flag;
  }

  public long getTimestamp() {
    return this.timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void onFlagChanged(boolean flag) {

  }
}
