package com.belrozo.videobox.view.sip.verify;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.androidlib.utils.ZmStringUtils;

/**
 * Whether the phone system verified a caller's number.
 */
public class CallVerifyUtils {

    private static final int STATUS_VERIFIED = 1;

    /**
     * The call's own verification decides for its number; any other number follows the parties'
     * verification. An empty number is never verified.
     */
    public static boolean checkVerified(@Nullable String number, int partiesStatus,
                                        @Nullable PhoneProtos.CmmSIPCallVerificationInfo callInfo) {
        if (ZmStringUtils.isEmptyOrNull(number)) {
            return false;
        }
        if (callInfo != null && ZmStringUtils.isSameString(number, callInfo.getNumber())) {
            return callInfo.getStatus() == STATUS_VERIFIED;
        }
        return partiesStatus == STATUS_VERIFIED;
    }
}
