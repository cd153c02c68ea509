/*
 * Callbacks a host registers for meeting toolbar actions. The boolean results are passed back by
 * ToolbarClickDispatcher. The invite callback receives a list of items of the bound type T.
 */
package com.belrozo.videobox.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public interface ToolbarListener<T extends InviteItem> {

    boolean onClickAudioButton();

    boolean onClickVideoButton();

    boolean onClickInviteButton(Context context,List<T> list);

    boolean onClickParticipantsButton();

    boolean onClickShareButton();

    boolean onClickMoreButton();

    boolean onClickEndButton();

    void afterMeetingMinimized(Activity activity);

}
