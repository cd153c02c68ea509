package com.belrozo.videobox.entries;

/**
 * One entry of a message list.
 */
public class ListEntry {
}
