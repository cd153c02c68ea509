package com.belrozo.videobox.conference.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A move of mine between the webinar and its backstage (green room), which the transform screen
 * shows.
 */
public class TransformAction implements Parcelable {

    /** True into the backstage, false back to the webinar. */
    public final boolean toGreenRoom;

    public TransformAction(boolean toGreenRoom) {
        this.toGreenRoom = toGreenRoom;
    }

    protected TransformAction(@NonNull Parcel in) {
        toGreenRoom = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeByte((byte) (toGreenRoom ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransformAction> CREATOR = new Creator<TransformAction>() {
        @Override
        public TransformAction createFromParcel(Parcel in) {
            return new TransformAction(in);
        }

        @Override
        public TransformAction[] newArray(int size) {
            return new TransformAction[size];
        }
    };
}
