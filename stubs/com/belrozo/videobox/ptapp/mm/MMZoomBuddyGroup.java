package com.belrozo.videobox.ptapp.mm;

/**
 * Stand-in for the chat engine's buddy group (a folder of contacts). The chat events only carry
 * it.
 */
public class MMZoomBuddyGroup {
}
