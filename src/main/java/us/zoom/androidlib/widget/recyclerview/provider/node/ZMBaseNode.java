package us.zoom.androidlib.widget.recyclerview.provider.node;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A row of a tree-shaped list; its children follow it.
 */
public abstract class ZMBaseNode {

    @Nullable
    public abstract List<ZMBaseNode> getChildNode();
}
