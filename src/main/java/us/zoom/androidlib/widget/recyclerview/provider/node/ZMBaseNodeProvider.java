package us.zoom.androidlib.widget.recyclerview.provider.node;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import us.zoom.androidlib.widget.recyclerview.ZMBaseRecyclerViewItemHolder;

/**
 * Draws the rows of one view type of a ZMBaseNodeAdapter.
 */
public abstract class ZMBaseNodeProvider {

    protected abstract int getItemViewType();

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void convert(@NonNull ZMBaseRecyclerViewItemHolder holder, ZMBaseNode node);
}
