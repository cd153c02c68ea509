/*
 * Immutable value holding a start flag, a meeting number and a password, carried through a Parcel
 * and rebuilt by CREATOR.
 */
package com.belrozo.videobox.broadcast.params;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class MeetingParam implements Parcelable {
    private final boolean mStart;
    private final long mMeetingNumber;
    /**
     * May be null; writeString and readString carry a null through the Parcel unchanged.
     */
    private final String mPsw;

    public MeetingParam(boolean start, long meetingNumber, String password) {
        this.mStart = start;
        this.mMeetingNumber = meetingNumber;
        this.mPsw = password;
    }

    public long getMeetingNumber() {
        return mMeetingNumber;
    }

    public String getPassword() {
        return mPsw;
    }

    public boolean isStart() {
        return mStart;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmPTAppEventParam{" +
                "mStart=" + mStart +
                ", mMeetingNumber=" + mMeetingNumber +
                ", mPsw=" + mPsw +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: flag byte, then long, then string.
        // Reordering either side misreads every later field.
        dest.writeByte(this.mStart ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mMeetingNumber);
        dest.writeString(this.mPsw);
    }

    protected MeetingParam(Parcel in) {
        // Any non-zero byte counts as start, mirroring the 1 or 0 written for the flag.
        this.mStart = in.readByte() != 0;
        this.mMeetingNumber = in.readLong();
        this.mPsw = in.readString();
    }

    public static final Creator<MeetingParam> CREATOR = new Creator<MeetingParam>() {
        @Override
        public MeetingParam createFromParcel(Parcel source) {
            return new MeetingParam(source);
        }

        @Override
        public MeetingParam[] newArray(int size) {
            return new MeetingParam[size];
        }
    };
}
