/*
 * Wraps one long so it can pass through a Parcel and be rebuilt by CREATOR; toString gives a
 * labelled text form.
 */
package com.belrozo.videobox.broadcast.params;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class LongParam implements Parcelable {
    private long value;

    public long getValue() {
        return value;
    }

    public LongParam(long data) {
        this.value = data;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmLongParam{" +
                "data=" + value +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All 64 bits are written, so any long value, including negative values and
        // Long.MAX_VALUE, comes back unchanged.
        dest.writeLong(this.value);
    }

    /**
     * Used by CREATOR and reads back the single long that writeToParcel wrote.
     */
    protected LongParam(Parcel in) {
        this.value = in.readLong();
    }

    public static final Creator<LongParam> CREATOR = new Creator<LongParam>() {
        @Override
        public LongParam createFromParcel(Parcel source) {
            return new LongParam(source);
        }

        @Override
        public LongParam[] newArray(int size) {
            return new LongParam[size];
        }
    };
}
