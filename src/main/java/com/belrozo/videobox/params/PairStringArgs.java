/*
 * Argument type taking two strings; it declares no fields.
 */
package com.belrozo.videobox.params;

public class PairStringArgs {
    public PairStringArgs(String first, String second) {
    }
}
