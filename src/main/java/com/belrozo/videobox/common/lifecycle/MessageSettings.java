/*
 * Holds a message text, a duration and a position, and converts them to and from a Bundle under
 * the keys message, position and duration.
 */
package com.belrozo.videobox.common.lifecycle;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class MessageSettings {
    private long duration;

    @NonNull
    private String message = "";
    /**
     * Position defaults to 2, and the public constructor sets only 1 or 2.
     */
    private int position = 2;

    private MessageSettings() {
    }

    @NonNull
    public static MessageSettings fromBundle(@NonNull Bundle bundle) {
        MessageSettings messageSettings = new MessageSettings();
        messageSettings.setMessage(bundle.getString("message", ""));
        messageSettings.setPosition(bundle.getInt("position", 2));
        messageSettings.duration = bundle.getLong("duration");
        return messageSettings;
    }

    public long getDuration() {
        return this.duration;
    }

    @NonNull
    public String getMessage() {
        return this.message;
    }

    public int getPosition() {
        return this.position;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("message", this.message);
        bundle.putInt("position", this.position);
        bundle.putLong("duration", this.duration);
        return bundle;
    }

    /**
     * A z of true selects position 1 and false selects position 2; for example, ("Hi", 3000, true)
     * gives position 1.
     */
    public MessageSettings(@NonNull String message, long duration, boolean z) {
        this.message = message;
        this.duration = duration;
        if (z) {
            this.position = 1;
        } else {
            this.position = 2;
        }
    }

    public void setMessage(@NonNull String message) {
        this.message = message;
    }

    private void setPosition(int position) {
        this.position = position;
    }
}
