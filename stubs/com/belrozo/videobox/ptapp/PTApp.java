package com.belrozo.videobox.ptapp;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.mm.ZoomFileContentMgr;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

/**
 * Stand-in for the app core: the signed-in state, the meeting call and the account's features, in
 * plain fields that the launcher and the tests set; the meeting moved here from another device.
 */
public class PTApp {

    @NonNull
    private static PTApp instance = new PTApp();

    public boolean webSignedOn;
    /** A meeting call is going on. */
    public boolean activeCall;
    public boolean roomSystemCallEnabled;
    public boolean shareScreenDisabled;
    public boolean transferMeetingEnabled;
    /** The meetings of my other devices that can move here. */
    @Nullable
    public MeetingInfoProtos.arrTransferMeeting transferMeeting;
    @Nullable
    public String joinedTransferMeeting;
    public boolean fileTransferDisabled;
    /** The chat engine, while chat is signed in. */
    @Nullable
    public ZoomMessenger zoomMessenger;
    @Nullable
    public ZoomFileContentMgr zoomFileContentMgr;
    /** Whether the user let the last crash dump be sent; null while not asked. */
    @Nullable
    public Boolean crashDumpSent;
    /** The in-app subscriptions offered to the signed-in account, null while there is no answer. */
    @Nullable
    public PTAppProtos.InAppBilling inAppBilling;

    @NonNull
    public static PTApp getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new PTApp();
        PTUI.reset();
    }

    public boolean isWebSignedOn() {
        return webSignedOn;
    }

    public boolean hasActiveCall() {
        return activeCall;
    }

    public boolean isStartVideoCallWithRoomSystemEnabled() {
        return roomSystemCallEnabled;
    }

    public boolean isShareScreenNeedDisabled() {
        return shareScreenDisabled;
    }

    public boolean isTransferMeetingEnabled() {
        return transferMeetingEnabled;
    }

    @Nullable
    public MeetingInfoProtos.arrTransferMeeting getTransferMeeting() {
        return transferMeeting;
    }

    /**
     * Starts a meeting of mine: its call begins.
     */
    public void startMeeting() {
        activeCall = true;
    }

    /**
     * Moves the meeting of another device here.
     */
    public void joinTransferMeeting(@NonNull String meetingNumber) {
        joinedTransferMeeting = meetingNumber;
        activeCall = true;
    }

    @Nullable
    public ZoomMessenger getZoomMessenger() {
        return zoomMessenger;
    }

    @Nullable
    public ZoomFileContentMgr getZoomFileContentMgr() {
        return zoomFileContentMgr;
    }

    public boolean isFileTransferDisabled() {
        return fileTransferDisabled;
    }

    public void uploadCrashDumpFile(boolean send, int type, String reason) {
        crashDumpSent = send;
    }

    /**
     * Asks for the in-app subscriptions; the answer, if there is one, reaches the PTUI listeners
     * later on the main thread.
     */
    public boolean getInAppSubscriptions() {
        PTAppProtos.InAppBilling answer = inAppBilling;
        if (answer == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> PTUI.getInstance().dispatchOnInAppSubscriptionUpdate(answer));
        return true;
    }
}
