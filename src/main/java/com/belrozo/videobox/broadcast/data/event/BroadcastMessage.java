package com.belrozo.videobox.broadcast.data.event;

/**
 * A message about the meeting's live broadcast, by its type (3: the broadcast stopped).
 */
public class BroadcastMessage {

    private final int type;

    public BroadcastMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
