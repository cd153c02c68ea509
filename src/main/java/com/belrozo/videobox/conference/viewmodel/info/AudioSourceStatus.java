package com.belrozo.videobox.conference.viewmodel.info;

/**
 * Whether the audio-source button may switch where the meeting's audio plays.
 */
public class AudioSourceStatus {

    private final boolean switchAudioSourceButtonDisabled;

    public AudioSourceStatus(boolean switchAudioSourceButtonDisabled) {
        this.switchAudioSourceButtonDisabled = switchAudioSourceButtonDisabled;
    }

    public boolean isSwitchAudioSourceButtonDisabled() {
        return switchAudioSourceButtonDisabled;
    }
}
