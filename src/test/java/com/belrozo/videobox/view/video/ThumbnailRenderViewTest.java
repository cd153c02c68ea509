/*
 * Starts the conference screen and takes the activity's ThumbnailViewModel. It then drives
 * user-status, UI-command and inner-message events through the listener registry and reads the
 * model's redraw set, layout-change count, broadcast flag and active flag. Last, it removes the
 * thumbnail view from its parent and checks that the same kinds of events no longer change the
 * model.
 */
package com.belrozo.videobox.view.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.belrozo.videobox.broadcast.data.event.BroadcastMessage;
import com.belrozo.videobox.conference.model.data.ConfCmdPayload;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ConfUIParams;
import com.belrozo.videobox.conference.model.message.InnerMessage;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.ConfScreenTestBase;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.ThumbnailViewModel;
import com.belrozo.videobox.uisession.listener.ZmUIListenerRegistry;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailRenderViewTest extends ConfScreenTestBase {

    @Test
    public void meetingEventsReachTheThumbnailModelWhileTheViewIsAttached() {
        start();
        ThumbnailViewModel model = (ThumbnailViewModel) ViewModelManager.getInstance()
                .getViewModel(activity, ThumbnailViewModel.class.getName());

        // With code 15, user 2 goes into the redraw set; the single-user event with code 46 adds
        // user 3, giving {2, 3}.
        ZmUIListenerRegistry.onUsersStatusChanged(1, false, 15, List.of(2L));
        ZmUIListenerRegistry.onUserStatusChanged(0, 46, 3L, 0);
        assertEquals(Set.of(2L, 3L), model.usersToRedraw);
        // Code 17 takes user 2 back out, leaving {3}.
        ZmUIListenerRegistry.onUsersStatusChanged(1, false, 17, List.of(2L));
        assertEquals(Set.of(3L), model.usersToRedraw);

        // Only one of these two status changes counts: after payload 140 and then payload 7,
        // layoutChanges is 1.
        ZmUIListenerRegistry.handleUICommand(new ConfUICommand<>(
                new ConfUIParams(1, ZmConfUICmdType.CONF_CMD_STATUS_CHANGED), new ConfCmdPayload(140)));
        ZmUIListenerRegistry.handleUICommand(new ConfUICommand<>(
                new ConfUIParams(1, ZmConfUICmdType.CONF_CMD_STATUS_CHANGED), new ConfCmdPayload(7)));
        assertEquals(1, model.layoutChanges);
        ZmUIListenerRegistry.handleUICommand(new ConfUICommand<>(
                new ConfUIParams(1, ZmConfUICmdType.PT_COMMON_EVENT), new BroadcastMessage(3)));
        assertTrue(model.broadcastStopped);

        // The before-switch message clears active, and the after-switch message sets it again.
        ZmUIListenerRegistry.handleInnerMsg(new InnerMessage<>(ZmConfInnerMsgType.IN_SCENE_BEFORE_SWITCH_CAMERA, null));
        assertFalse(model.active);
        ZmUIListenerRegistry.handleInnerMsg(new InnerMessage<>(ZmConfInnerMsgType.IN_SCENE_AFTER_SWITCH_CAMERA, null));
        assertTrue(model.active);

        ThumbnailRenderView thumbnail = view(R.id.thumbnailRenderView);
        ((ViewGroup) thumbnail.getParent()).removeView(thumbnail);
        ZmUIListenerRegistry.onUsersStatusChanged(1, false, 15, List.of(9L));
        ZmUIListenerRegistry.handleInnerMsg(new InnerMessage<>(ZmConfInnerMsgType.IN_SCENE_BEFORE_SWITCH_CAMERA, null));
        assertEquals(Set.of(3L), model.usersToRedraw);
        assertTrue(model.active);
    }
}
