/*
 * Unit tests of small value holders from the conference view model: when the recording indicator
 * is shown, how active user changes are reported per instance type, and that copying a user list
 * holder does not share its list.
 */
package com.belrozo.videobox.conference.viewmodel.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoHoldersTest {

    @Test
    public void recordingIndicatorShowsForMeOrForOthersUnlessHostOnly() {
        // The flags are positional: the first flag shows the indicator even with the fifth set,
        // the second shows it only while the fifth is clear, and the third and fourth alone do not
        // show it.
        assertTrue(new RecordStatusInfo(true, false, false, false, true).isRecordingIndicatorShown());
        assertTrue(new RecordStatusInfo(false, true, false, false, false).isRecordingIndicatorShown());
        assertFalse(new RecordStatusInfo(false, true, false, false, true).isRecordingIndicatorShown());
        assertFalse(new RecordStatusInfo(false, false, true, true, false).isRecordingIndicatorShown());
    }

    @Test
    public void activeUsersCompareByInstanceType() {
        // The old info is left empty, so any id set on the new one counts as a change.
        ActiveUserInfo oldInfo = new ActiveUserInfo();
        ActiveUserInfo newInfo = new ActiveUserInfo();
        newInfo.setActiveUser(1, 7L);
        newInfo.setActiveSpeakerUser(2, 9L);
        // Instance type 1 has a new active user, 7, so a command comes back carrying type 1 and
        // user 7; type 2 has no active user set, so nothing is reported.
        CmdData changed = ActiveUserInfo.compareActiveUsers(1, newInfo, oldInfo);
        assertEquals(1, changed.getConfInstType());
        assertEquals(7L, changed.getUserId());
        assertNull(ActiveUserInfo.compareActiveUsers(2, newInfo, oldInfo));
        // For speakers, type 2 reports 9, and clearing the new info makes it equal the empty old
        // one again, so the result is null.
        assertEquals(9L, ActiveUserInfo.compareActiveSpeakerUsers(2, newInfo, oldInfo).getUserId());
        newInfo.clear();
        assertNull(ActiveUserInfo.compareActiveSpeakerUsers(2, newInfo, oldInfo));
    }

    @Test
    public void userInstTypeCopyHasItsOwnList() {
        List<Long> ids = new ArrayList<>(List.of(1L, 2L));
        // The copy is taken before 4 is added to the source list, and it still holds only 1 and 2.
        UserInstTypeInfo copy = UserInstTypeInfo.copy(new UserInstTypeInfo(3, ids));
        ids.add(4L);
        assertEquals(List.of(1L, 2L), copy.getUserIds());
        assertEquals(3, copy.getInstType());
    }
}
