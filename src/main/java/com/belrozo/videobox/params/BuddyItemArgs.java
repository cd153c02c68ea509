/*
 * Argument type pairing an IMAddrBookItem with a MMZoomBuddyGroup; it declares no fields.
 */
package com.belrozo.videobox.params;

import com.belrozo.videobox.ptapp.mm.MMZoomBuddyGroup;
import com.belrozo.videobox.view.IMAddrBookItem;

public class BuddyItemArgs {
    public BuddyItemArgs(IMAddrBookItem addrBookItem, MMZoomBuddyGroup buddyGroup) {
    }
}
