package com.belrozo.videobox;

/**
 * Extra data carried by a flagged list item.
 */
public class ItemExtra {
}
