/*
 * Argument type built from an Android KeyEvent; it declares no fields.
 */
package com.belrozo.videobox.params;

import android.view.KeyEvent;

public class KeyEventArgs {
    public KeyEventArgs(KeyEvent keyEvent) {
    }
}
