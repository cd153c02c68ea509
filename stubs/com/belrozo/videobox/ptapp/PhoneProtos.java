package com.belrozo.videobox.ptapp;

import androidx.annotation.Nullable;

/**
 * Stand-in for the phone engine's protocol messages: plain fields that the tests set.
 */
public final class PhoneProtos {

    private PhoneProtos() {
    }

    /**
     * The cloud phone system's account of mine.
     */
    public static class CloudPBX {
        @Nullable
        public String extension;

        @Nullable
        public String getExtension() {
            return extension;
        }
    }

    /**
     * The verification of a caller's number, by the phone system.
     */
    public static class CmmSIPCallVerificationInfo {
        @Nullable
        public String number;
        /** 1 verified; any other value is not. */
        public int status;

        @Nullable
        public String getNumber() {
            return number;
        }

        public int getStatus() {
            return status;
        }
    }
}
