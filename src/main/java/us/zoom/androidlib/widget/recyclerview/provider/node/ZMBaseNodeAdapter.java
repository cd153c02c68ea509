/*
 * Flattens a tree of nodes depth-first into a list of rows, each node before its children, and
 * draws each row through the provider registered for its view type. The subclass picks a row's
 * type from the flat list and a position. That type then selects the provider both for inflating
 * the layout and for binding, so providers must be added before rows are first created.
 */
package us.zoom.androidlib.widget.recyclerview.provider.node;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.widget.recyclerview.ZMBaseRecyclerViewItemHolder;

/**
 * Shows a tree of nodes as a flat list, each node followed by its children, each row drawn by the
 * provider of its view type.
 */
public abstract class ZMBaseNodeAdapter extends RecyclerView.Adapter<ZMBaseRecyclerViewItemHolder> {

    /**
     * Keyed by each provider's own view type, so a second provider with the same type replaces the
     * first.
     */
    @NonNull
    private final SparseArray<ZMBaseNodeProvider> providers = new SparseArray<>();
    @NonNull
    private final List<ZMBaseNode> rows = new ArrayList<>();

    /**
     * Must return a type that has a provider. Otherwise SparseArray.get returns null and creating
     * or binding that row fails.
     */
    protected abstract int getItemType(@NonNull List<ZMBaseNode> list, int position);

    /**
     * The rows are flattened before any observer can be attached, so no notify call is made.
     */
    public ZMBaseNodeAdapter(@Nullable List<ZMBaseNode> nodes) {
        addRows(nodes);
    }

    public void addNodeProvider(@NonNull ZMBaseNodeProvider provider) {
        providers.put(provider.getItemViewType(), provider);
    }

    /**
     * Rebuilds the flat list from scratch and then refreshes every row.
     */
    public void setNewData(@Nullable List<ZMBaseNode> nodes) {
        rows.clear();
        addRows(nodes);
        notifyDataSetChanged();
    }

    private void addRows(@Nullable List<ZMBaseNode> nodes) {
        if (nodes == null) {
            return;
        }
        // Pre-order: root A with children B and C, where B has child D, gives the rows A, B, D, C.
        for (ZMBaseNode node : nodes) {
            rows.add(node);
            // A null child list ends that branch.
            addRows(node.getChildNode());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(rows, position);
    }

    @NonNull
    @Override
    public ZMBaseRecyclerViewItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ZMBaseRecyclerViewItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(providers.get(viewType).getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ZMBaseRecyclerViewItemHolder holder, int position) {
        // Uses the view type recorded in the holder, the same key that chose its layout, so one
        // provider both inflates and binds a row.
        providers.get(holder.getItemViewType()).convert(holder, rows.get(position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
