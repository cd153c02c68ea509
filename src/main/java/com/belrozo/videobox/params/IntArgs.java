/*
 * Argument type built from a single int; it declares no fields.
 */
package com.belrozo.videobox.params;

public class IntArgs {
    public IntArgs(int value) {
    }
}
