/*
 * Wraps one int so it can travel in a Parcel: writeToParcel writes it and CREATOR reads it back
 * into a new instance.
 */
package com.belrozo.videobox.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * The number a dialog is shown for, carried in its arguments.
 */
public class ZMDialogParam implements Parcelable {

    public int intParam;

    public ZMDialogParam(int intParam) {
        this.intParam = intParam;
    }

    @Override
    public int describeContents() {
        // Zero means the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(intParam);
    }

    public static final Creator<ZMDialogParam> CREATOR = new Creator<ZMDialogParam>() {
        @Override
        public ZMDialogParam createFromParcel(Parcel in) {
            // Reads the single int in the order writeToParcel wrote it, so adding a field means
            // changing both methods together.
            return new ZMDialogParam(in.readInt());
        }

        @Override
        public ZMDialogParam[] newArray(int size) {
            return new ZMDialogParam[size];
        }
    };
}
