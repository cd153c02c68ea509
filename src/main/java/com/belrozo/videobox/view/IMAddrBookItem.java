package com.belrozo.videobox.view;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * A contact of the address book.
 */
public class IMAddrBookItem implements Serializable {

    @NonNull
    private String screenName = "";

    @NonNull
    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(@NonNull String screenName) {
        this.screenName = screenName;
    }
}
