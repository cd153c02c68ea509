/*
 * Immutable pairing of an audio connect type code with a display name, both set once in the
 * constructor and read through getters.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;

public class AudioConnectInfo {

  private final int audioConnectType;

  @NonNull
  private final String name;

  public AudioConnectInfo(int audioConnectType, @NonNull String name) {
    this.audioConnectType = audioConnectType;
    this.name = name;
  }

  public int getAudioConnectType() {
    return this.audioConnectType;
  }

  @NonNull
  public String getName() {
    return this.name;
  }

  /**
   * Prints the type as a bare number and the name in single quotes, for example
   * ZmAudioConnectInfo{mAudioConnectType=2, name='x'}.
   */
  @Override
  @NonNull
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ZmAudioConnectInfo{mAudioConnectType=");
    stringBuilder.append(this.audioConnectType);
    stringBuilder.append(", name='");
    stringBuilder.append(this.name);
    stringBuilder.append('\'');
    stringBuilder.append('}');
    return stringBuilder.toString();
  }
}
