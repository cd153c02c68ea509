/*
 * Argument type built from one MMZoomBuddyGroup; it declares no fields.
 */
package com.belrozo.videobox.params;

import com.belrozo.videobox.ptapp.mm.MMZoomBuddyGroup;

public class BuddyGroupArgs {
    public BuddyGroupArgs(MMZoomBuddyGroup buddyGroup) {
    }
}
