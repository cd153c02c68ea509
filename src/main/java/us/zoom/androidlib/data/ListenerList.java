package us.zoom.androidlib.data;

import java.util.ArrayList;

import us.zoom.androidlib.util.IListener;

/**
 * The listeners of an event source.
 */
public class ListenerList extends ArrayList<IListener> {
}
