package us.zoom.androidlib.util;

/**
 * Base type of the listeners kept in listener lists.
 */
public interface IListener {
}
