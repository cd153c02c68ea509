package com.belrozo.videobox.conference.model.data;

/**
 * A chat message of the meeting, as handed to the handler models.
 */
public class ChatMessageInfo {
}
