/*
 * Argument type built from one IMAddrBookItem; it declares no fields.
 */
package com.belrozo.videobox.params;

import com.belrozo.videobox.view.IMAddrBookItem;

public class AddrBookArgs {
    public AddrBookArgs(IMAddrBookItem addrBookItem) {
    }
}
