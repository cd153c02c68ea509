package com.belrozo.nydus.camera;

/**
 * Stand-in for the native video engine's camera capture, which a host of the meeting may hand in
 * (ConfHostCallback.setCameraCapture): only its type.
 */
public abstract class AbsCameraCapture {
}
