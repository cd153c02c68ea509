/*
 * Argument type built from a single id; it declares no fields.
 */
package com.belrozo.videobox.params;

public class IdArgs {
    public IdArgs(String id) {
    }
}
