/*
 * Argument type taking a flag and a text; it declares no fields.
 */
package com.belrozo.videobox.params;

public class FlagTextArgs {
    public FlagTextArgs(boolean flag, String text) {
    }
}
