/*
 * Renders the header of a barge menu section and holds that section's rows as its children. The
 * header group hides when the title is empty, as for the party section, and shows the text
 * otherwise, as for the monitors count. The rows under each header come from getChildNode.
 */
package com.belrozo.videobox.view.sip.bargemenu;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import us.zoom.androidlib.widget.recyclerview.ZMBaseRecyclerViewItemHolder;
import us.zoom.androidlib.widget.recyclerview.provider.node.ZMBaseNode;
import us.zoom.androidlib.widget.recyclerview.provider.node.ZMBaseNodeProvider;
import us.zoom.videomeetings.R;

public class BargeTitleProvider extends ZMBaseNodeProvider {
    @Override
    protected int getItemViewType() {
        // Must equal 0, the type BargeMenuAdapter returns for BargeTitleNode.
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zm_item_conference_barge_menu_node_title;
    }

    @Override
    protected void convert(@NonNull ZMBaseRecyclerViewItemHolder holder, ZMBaseNode node) {
        BargeTitleNode bargeTitleNode = (BargeTitleNode) node;
        // A null or empty title hides the whole group, though the text below is still set.
        holder.getView(R.id.group).setVisibility(TextUtils.isEmpty(bargeTitleNode.title) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tvTitle, bargeTitleNode.title);
    }

    static class BargeTitleNode extends ZMBaseNode {
        private final ArrayList<ZMBaseNode> children;
        private final String title;

        public BargeTitleNode(ArrayList<ZMBaseNode> children, @Nullable String title) {
            this.children = children;
            this.title = title;
        }

        @Override
        @Nullable
        public ArrayList<ZMBaseNode> getChildNode() {
            // Returns the list the dialog built itself, not a copy.
            return this.children;
        }
    }
}
