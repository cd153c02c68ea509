/*
 * Checks that the broadcast parameter types and the message settings keep their values across the
 * Android containers they travel in. Each parameter is written into a Parcel and read back through
 * its CREATOR, while the settings go through a Bundle and its static reader.
 */
package com.belrozo.videobox.broadcast.params;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.belrozo.videobox.common.lifecycle.MessageSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableParamsTest {

    /**
     * Writes the value, rewinds, and reads a new object back through the given creator, so any
     * field missing from either side of the parcel code shows up as a changed value.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // The read must start at position 0, because after the write the position sits at the
            // end of the data.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // Recycled in finally so that the pooled parcel is returned even when reading throws.
            parcel.recycle();
        }
    }

    @Test
    public void eachParamSurvivesAParcel() {
        assertTrue(roundTrip(new BoolParam(true), BoolParam.CREATOR).getValue());
        assertEquals(-7L, roundTrip(new LongParam(-7L), LongParam.CREATOR).getValue());
        assertEquals("abc", roundTrip(new StringParam("abc"), StringParam.CREATOR).getValue());
        // A null string has to come back as null as well.
        assertNull(roundTrip(new StringParam((String) null), StringParam.CREATOR).getValue());
        assertArrayEquals(new byte[] {1, 2, 3},
                roundTrip(new ByteArrayParam(new byte[] {1, 2, 3}), ByteArrayParam.CREATOR).getValue());
        PtEventParam event = roundTrip(new PtEventParam(12, 99L), PtEventParam.CREATOR);
        assertEquals(12, event.getEventType());
        assertEquals(99L, event.getResult());
        MeetingParam meeting = roundTrip(new MeetingParam(true, 123456789L, "pw"), MeetingParam.CREATOR);
        assertTrue(meeting.isStart());
        assertEquals(123456789L, meeting.getMeetingNumber());
        assertEquals("pw", meeting.getPassword());
    }

    @Test
    public void messageSettingsSurviveABundle() {
        // The boolean passed to the constructor comes back as position 1.
        Bundle bundle = new MessageSettings("hello", 3000L, true).toBundle();
        MessageSettings settings = MessageSettings.fromBundle(bundle);
        assertEquals("hello", settings.getMessage());
        assertEquals(3000L, settings.getDuration());
        // A bundle without any stored settings still reads, and its position defaults to 2.
        assertEquals(1, settings.getPosition());
        assertEquals(2, MessageSettings.fromBundle(new Bundle()).getPosition());
    }
}
