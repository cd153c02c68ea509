package com.belrozo.videobox.conference.context.user;

/**
 * A user event of the meeting (join, leave, ...), as handed to the handler models.
 */
public class ConfUserEvent {
}
