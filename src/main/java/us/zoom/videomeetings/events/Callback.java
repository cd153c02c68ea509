package us.zoom.videomeetings.events;

/**
 * Receives values of type T from the event manager.
 */
public interface Callback<T> {
}
