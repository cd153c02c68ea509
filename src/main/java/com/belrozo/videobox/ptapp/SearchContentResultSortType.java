package com.belrozo.videobox.ptapp;

/**
 * How a list of chat content is sorted. The order of the values is the order of the sort menu's
 * actions.
 */
public enum SearchContentResultSortType {
    MOST_RELEVANT,
    NAME_A_TO_Z,
    MOST_RECENTLY_ADDED
}
