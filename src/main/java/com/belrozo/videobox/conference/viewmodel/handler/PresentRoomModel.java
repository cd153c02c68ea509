/*
 * Reads the present-to-room state from the app delegation on each call, and holds a share status
 * number that the screen sets.
 */
package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;

/**
 * Handler model of presenting this device's screen to a room system.
 */
public class PresentRoomModel extends ConfBaseModel {

    /** 1 while the present-to-room screen shares, 0 after. */
    private int shareStatus;

    public PresentRoomModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @NonNull
    public PTAppDelegation.PresentToRoomState getPresentState() {
        return PTAppDelegation.getInstance().getPresentToRoomState();
    }

    public boolean isSharingToRoom() {
        // A fresh state is fetched on each call, so two calls may disagree if sharing starts or
        // stops between them.
        return getPresentState().sharing;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    @NonNull
    @Override
    protected String getTag() {
        return "PresentRoomModel";
    }
}
