package com.belrozo.nydus;

import androidx.annotation.NonNull;

/**
 * Stand-in for the native camera capture engine: whether the shared camera shows a still picture
 * (paused) instead of its live image, in a plain field that the launcher and the tests set.
 */
public class VideoCapturer {

    @NonNull
    private static VideoCapturer instance = new VideoCapturer();

    public boolean pictureShown;

    @NonNull
    public static VideoCapturer getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new VideoCapturer();
    }

    /** Takes a picture of the camera's image and shares it instead of the live image. */
    public void takePicture() {
        pictureShown = true;
    }

    public void resumeCapture() {
        pictureShown = false;
    }
}
