/*
 * Count argument type taking one or two ids; it declares no fields.
 */
package com.belrozo.videobox.params;

public class CountArgs {
    public CountArgs(String id, int count) {
    }

    public CountArgs(String id, String otherId, int count) {
    }
}
