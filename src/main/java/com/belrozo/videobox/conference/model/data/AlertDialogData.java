package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;

import us.zoom.androidlib.widget.ZMAlertDialog;

/**
 * An alert to show, of one type: one alert of a type shows at a time.
 */
public class AlertDialogData {

    @NonNull
    private final ZMAlertDialog.Builder builder;
    @NonNull
    private final ZmAlertDialogType type;

    public AlertDialogData(@NonNull ZMAlertDialog.Builder builder, @NonNull ZmAlertDialogType type) {
        this.builder = builder;
        this.type = type;
    }

    @NonNull
    public ZMAlertDialog.Builder getBuilder() {
        return builder;
    }

    @NonNull
    public ZmAlertDialogType getType() {
        return type;
    }
}
