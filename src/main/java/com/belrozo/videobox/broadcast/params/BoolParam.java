/*
 * Wraps one boolean so it can pass through a Parcel as a single byte and be rebuilt by CREATOR.
 */
package com.belrozo.videobox.broadcast.params;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class BoolParam implements Parcelable {
    private boolean value;

    public boolean getValue() {
        return value;
    }

    public BoolParam(boolean data) {
        this.value = data;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmBoolParam{" +
                "data=" + value +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false.
        dest.writeByte(this.value ? (byte) 1 : (byte) 0);
    }

    protected BoolParam(Parcel in) {
        // Reads what writeToParcel wrote; any non-zero byte counts as true, so a byte of 2 also
        // gives true.
        this.value = in.readByte() != 0;
    }

    public static final Creator<BoolParam> CREATOR = new Creator<BoolParam>() {
        @Override
        public BoolParam createFromParcel(Parcel source) {
            return new BoolParam(source);
        }

        @Override
        public BoolParam[] newArray(int size) {
            return new BoolParam[size];
        }
    };
}
