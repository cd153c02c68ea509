/*
 * Adapter for the barge menu list that registers the title and item providers. It maps each node
 * to view type 0 for section titles and 1 for party rows, matching the types those providers
 * report. Any other node gets -1.
 */
package com.belrozo.videobox.view.sip.bargemenu;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.androidlib.widget.recyclerview.provider.node.ZMBaseNode;
import us.zoom.androidlib.widget.recyclerview.provider.node.ZMBaseNodeAdapter;

public class BargeMenuAdapter extends ZMBaseNodeAdapter {
    @Override
    protected int getItemType(@NonNull List<ZMBaseNode> list, int position) {
        ZMBaseNode node = list.get(position);
        if (node instanceof BargeTitleProvider.BargeTitleNode) {
            return 0;
        }
        return node instanceof BargeMenuItemProvider.BargeMenuItemNode ? 1 : -1;
    }

    public BargeMenuAdapter() {
        // Starts with no data; the dialog fills it through setNewData.
        super(null);
        addNodeProvider(new BargeTitleProvider());
        addNodeProvider(new BargeMenuItemProvider());
    }
}
