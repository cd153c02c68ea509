/*
 * Option argument type built from one MMZoomBuddyGroup; it declares no fields.
 */
package com.belrozo.videobox.params;

import com.belrozo.videobox.ptapp.mm.MMZoomBuddyGroup;

public class BuddyGroupOptionArgs {
    public BuddyGroupOptionArgs(MMZoomBuddyGroup buddyGroup) {
    }
}
