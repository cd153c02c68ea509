/*
 * Optional key-down hook; the default implementation handles no key.
 */
package com.belrozo.videobox.conference.ui.controls;

import android.view.KeyEvent;

public interface KeyEventHandler {
    default boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
