package com.belrozo.videobox.conference.jni.confinst;

/**
 * Stand-in for the native engine's default conference instance, the meeting itself (type 1).
 */
public class IDefaultConfInst extends IConfInst {

    public IDefaultConfInst() {
        super(1);
    }
}
