package com.belrozo.videobox.helper.phone;

import android.telephony.PhoneNumberUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Phone numbers as the screens show them: in the local way of the device's country, or in E.164.
 */
public class PhoneNumberFormatter {

    @NonNull
    public static String format(@Nullable String number, boolean e164) {
        if (number == null) {
            return "";
        }
        String country = Locale.getDefault().getCountry();
        String formatted = e164 ? PhoneNumberUtils.formatNumberToE164(number, country)
                : PhoneNumberUtils.formatNumber(number, country);
        return formatted == null ? number : formatted;
    }
}
