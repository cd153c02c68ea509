/*
 * Carries an int event type and a long result through a Parcel and is rebuilt by CREATOR; neither
 * value is checked on the way in or out.
 */
package com.belrozo.videobox.broadcast.params;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class PtEventParam implements Parcelable {
    /**
     * Package-visible and not final, so classes in this package can change either field after
     * construction.
     */
    int eventType;
    long result;

    public PtEventParam(int ptEvent, long result) {
        this.eventType = ptEvent;
        this.result = result;
    }

    public int getEventType() {
        return eventType;
    }

    public long getResult() {
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmPTAppEventParam{" +
                "ptEvent=" + eventType +
                ", result=" + result +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as int then long; the Parcel constructor reads in the same order, and both sides
        // must change together.
        dest.writeInt(this.eventType);
        dest.writeLong(this.result);
    }

    protected PtEventParam(Parcel in) {
        this.eventType = in.readInt();
        this.result = in.readLong();
    }

    public static final Creator<PtEventParam> CREATOR = new Creator<PtEventParam>() {
        @Override
        public PtEventParam createFromParcel(Parcel source) {
            return new PtEventParam(source);
        }

        @Override
        public PtEventParam[] newArray(int size) {
            return new PtEventParam[size];
        }
    };
}
