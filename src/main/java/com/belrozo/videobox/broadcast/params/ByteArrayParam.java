/*
 * Wraps a byte array, possibly null, so it can pass through a Parcel and be rebuilt by CREATOR.
 */
package com.belrozo.videobox.broadcast.params;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class ByteArrayParam implements Parcelable {
    /**
     * Package-visible, and getValue returns this same array, so callers share it rather than
     * receive a copy.
     */
    @Nullable
    byte[] value;

    public @Nullable
    byte[] getValue() {
        return value;
    }

    public ByteArrayParam(@Nullable byte[] data) {
        this.value = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeByteArray records null distinctly and createByteArray returns null for it, so a
        // null array survives the round trip.
        dest.writeByteArray(this.value);
    }

    protected ByteArrayParam(Parcel in) {
        this.value = in.createByteArray();
    }

    public static final Creator<ByteArrayParam> CREATOR = new Creator<ByteArrayParam>() {
        @Override
        public ByteArrayParam createFromParcel(Parcel source) {
            return new ByteArrayParam(source);
        }

        @Override
        public ByteArrayParam[] newArray(int size) {
            return new ByteArrayParam[size];
        }
    };
}
