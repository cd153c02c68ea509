package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.mm.ZoomFileContentMgr;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

/**
 * Stand-in for the app core: the signed-in state, in plain fields that the launcher and the tests
 * set.
 */
public class PTApp {

    @NonNull
    private static PTApp instance = new PTApp();

    public boolean webSignedOn;
    public boolean fileTransferDisabled;
    /** The chat engine, while chat is signed in. */
    @Nullable
    public ZoomMessenger zoomMessenger;
    @Nullable
    public ZoomFileContentMgr zoomFileContentMgr;
    /** Whether the user let the last crash dump be sent; null while not asked. */
    @Nullable
    public Boolean crashDumpSent;

    @NonNull
    public static PTApp getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new PTApp();
    }

    public boolean isWebSignedOn() {
        return webSignedOn;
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
}
