/*
 * Wraps one string, possibly null, so it can pass through a Parcel and be rebuilt by CREATOR.
 */
package com.belrozo.videobox.broadcast.params;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StringParam implements Parcelable {
    private @Nullable String value;

    public @Nullable String getValue() {
        return value;
    }

    public StringParam(@Nullable String data) {
        this.value = data;
    }

    @NonNull
    @Override
    public String toString() {
        // A null value prints as data='null', the same text as the four-character string null.
        return "ZmStringParam{" +
                "data='" + value + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString marks null distinctly, so readString returns null rather than an empty
        // string.
        dest.writeString(this.value);
    }

    protected StringParam(Parcel in) {
        this.value = in.readString();
    }

    public static final Creator<StringParam> CREATOR = new Creator<StringParam>() {
        @Override
        public StringParam createFromParcel(Parcel source) {
            return new StringParam(source);
        }

        @Override
        public StringParam[] newArray(int size) {
            return new StringParam[size];
        }
    };
}
