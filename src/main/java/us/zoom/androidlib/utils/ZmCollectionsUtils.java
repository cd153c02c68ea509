/*
 * Treats null and empty collections alike: both checks return true for either.
 */
package us.zoom.androidlib.utils;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe checks of collections.
 */
public class ZmCollectionsUtils {

    public static boolean isCollectionEmpty(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isListEmpty(@Nullable List<?> list) {
        // Lists follow the collection rule unchanged.
        return isCollectionEmpty(list);
    }
}
