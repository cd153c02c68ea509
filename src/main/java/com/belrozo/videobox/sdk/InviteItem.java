package com.belrozo.videobox.sdk;

/**
 * An invitee that the meeting host lists (ToolbarListener.onClickInviteButton).
 */
public interface InviteItem {
}
