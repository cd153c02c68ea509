package us.zoom.androidlib.data;

/**
 * A screen that runs the actions deferred to it.
 */
public interface IUIElement {

    /** The screen is in front and can run actions now. */
    boolean isActive();
}
