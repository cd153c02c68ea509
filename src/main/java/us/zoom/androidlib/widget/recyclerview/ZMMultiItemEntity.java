package us.zoom.androidlib.widget.recyclerview;

/**
 * A row of a list that holds several row types.
 */
public interface ZMMultiItemEntity {

    int getItemType();
}
