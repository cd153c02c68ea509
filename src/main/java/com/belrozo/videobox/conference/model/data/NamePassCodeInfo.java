/*
 * Carries the join prompt's flags and the earlier screen name between components as a Parcelable.
 * writeToParcel and CREATOR must keep the same field order. The no-argument constructor leaves
 * every flag false and the name null.
 */
package com.belrozo.videobox.conference.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What the meeting asks before I join: my screen name, its passcode or both, the name I had, and
 * whether the last passcode was wrong.
 */
public class NamePassCodeInfo implements Parcelable {

    private boolean needScreenName;
    private boolean needPassword;
    private boolean passwordIncorrect;
    @Nullable
    private String screenName;

    public NamePassCodeInfo() {
    }

    public NamePassCodeInfo(boolean needScreenName, boolean needPassword, boolean passwordIncorrect,
                            @Nullable String screenName) {
        this.needScreenName = needScreenName;
        this.needPassword = needPassword;
        this.passwordIncorrect = passwordIncorrect;
        this.screenName = screenName;
    }

    public boolean isNeedScreenName() {
        return needScreenName;
    }

    public boolean isNeedPassword() {
        return needPassword;
    }

    public boolean isPasswordIncorrect() {
        return passwordIncorrect;
    }

    @Nullable
    public String getScreenName() {
        return screenName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Each boolean is written as an int, 1 or 0, in this order: name, passcode, wrong
        // passcode.
        dest.writeInt(needScreenName ? 1 : 0);
        dest.writeInt(needPassword ? 1 : 0);
        dest.writeInt(passwordIncorrect ? 1 : 0);
        dest.writeString(screenName);
    }

    public static final Creator<NamePassCodeInfo> CREATOR = new Creator<NamePassCodeInfo>() {
        @Override
        public NamePassCodeInfo createFromParcel(Parcel in) {
            // The reads follow the write order, three ints and then the string. Java evaluates
            // arguments left to right, so each one lines up with its field. Any int other than 1
            // reads as false.
            return new NamePassCodeInfo(in.readInt() == 1, in.readInt() == 1, in.readInt() == 1, in.readString());
        }

        @Override
        public NamePassCodeInfo[] newArray(int size) {
            return new NamePassCodeInfo[size];
        }
    };
}
