package com.belrozo.videobox.view.sip.bargemenu;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.androidlib.widget.recyclerview.provider.node.ZMBaseNode;
import us.zoom.androidlib.widget.recyclerview.provider.node.ZMBaseNodeAdapter;

public class BargeMenuAdapter extends ZMBaseNodeAdapter {
    @Override
    protected int getItemType(@NonNull List<ZMBaseNode> list, int i) {
        ZMBaseNode zMBaseNode = list.get(i);
        if (zMBaseNode instanceof BargeTitleProvider.BargeTitleNode) {
            return 0;
        }
        return zMBaseNode instanceof BargeMenuItemProvider.BargeMenuItemNode ? 1 : -1;
    }

    public BargeMenuAdapter() {
        // Registers both providers and starts with no data.
        super(null);
        addNodeProvider(new BargeTitleProvider());
        addNodeProvider(new BargeMenuItemProvider());
    }
}
