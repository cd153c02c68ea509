/*
 * Argument type taking an index and a flag; it declares no fields.
 */
package com.belrozo.videobox.params;

public class IndexFlagArgs {
    public IndexFlagArgs(int index, boolean flag) {
    }
}
