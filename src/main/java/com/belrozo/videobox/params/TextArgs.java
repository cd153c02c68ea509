/*
 * Argument type built from a single text; it declares no fields.
 */
package com.belrozo.videobox.params;

public class TextArgs {
    public TextArgs(String text) {
    }
}
