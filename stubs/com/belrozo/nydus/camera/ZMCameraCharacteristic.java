package com.belrozo.nydus.camera;

/**
 * Stand-in for the camera capture engine's description of a camera: which way it faces.
 */
public class ZMCameraCharacteristic {

    public static final int FACING_FRONT = 0;
    public static final int FACING_BACK = 1;
}
