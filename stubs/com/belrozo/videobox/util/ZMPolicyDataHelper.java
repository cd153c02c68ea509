package com.belrozo.videobox.util;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app core's policy store, the settings it keeps by number: plain values that the
 * UI writes and the tests read.
 */
public class ZMPolicyDataHelper {

    @NonNull
    private static final ZMPolicyDataHelper instance = new ZMPolicyDataHelper();

    @NonNull
    public final Map<Integer, Boolean> booleanValues = new HashMap<>();

    @NonNull
    public static ZMPolicyDataHelper getInstance() {
        return instance;
    }

    /**
     * Returns whether the value was written.
     */
    public boolean setBooleanValue(int id, boolean value) {
        booleanValues.put(id, value);
        return true;
    }

    /**
     * False for a value never written.
     */
    public boolean getBooleanValue(int id) {
        return Boolean.TRUE.equals(booleanValues.get(id));
    }
}
