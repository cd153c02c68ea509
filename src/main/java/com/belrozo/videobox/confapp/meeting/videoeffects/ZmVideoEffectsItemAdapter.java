/*
 * Binds a list of item names to the rows of a grid; each row shows a name and a remove mark. Edit
 * state is not held here: each bind and each tap asks ZmVideoEffectsMgr whether edit mode is on.
 * An adapter built as editable shows the marks and removes tapped items only while edit mode is
 * on. Removal changes the list that was passed in, so the caller's list loses the item too.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The grid of an effect page: the engine's items by name. Items of a page that can be edited show
 * a remove mark in edit mode, and a tap then removes the item.
 */
public class ZmVideoEffectsItemAdapter extends RecyclerView.Adapter<ZmVideoEffectsItemAdapter.ItemHolder> {

    /**
     * The caller's own list, not a copy, so removals made by taps also change the caller's list.
     */
    @NonNull
    private final List<String> mItems;
    private final boolean mEditable;

    public ZmVideoEffectsItemAdapter(@NonNull List<String> items, boolean editable) {
        mItems = items;
        mEditable = editable;
    }

    /**
     * Shows the items in the page's grid.
     */
    public static void show(@Nullable RecyclerView grid, int columns, @NonNull List<String> items, boolean editable) {
        // With no grid, nothing is shown and no error is raised.
        if (grid != null) {
            grid.setLayoutManager(new GridLayoutManager(grid.getContext(), columns));
            grid.setAdapter(new ZmVideoEffectsItemAdapter(items, editable));
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_video_effects_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.txtName.setText(mItems.get(position));
        // The mark follows edit mode only when a row is bound; rows already on screen change only
        // when they are rebound.
        holder.txtRemove.setVisibility(isEditing() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    private boolean isEditing() {
        // Both must hold: a page built as not editable never shows marks or removes items, even in
        // edit mode.
        return mEditable && ZmVideoEffectsMgr.getInstance().isInEditMode();
    }

    /**
     * An inner class rather than a static one, so the click listener can reach the adapter's list
     * and its edit check.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        final TextView txtName;
        final View txtRemove;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            txtRemove = itemView.findViewById(R.id.txtRemove);
            itemView.setOnClickListener(v -> {
                // The position is read at tap time, because earlier removals shift rows after the
                // holder was made.
                int position = getAdapterPosition();
                // NO_POSITION is -1, for example while the row is leaving; passing it to remove
                // would throw IndexOutOfBoundsException.
                if (isEditing() && position != RecyclerView.NO_POSITION) {
                    mItems.remove(position);
                    // Tells the grid that only one row went, so the rows after it shift up:
                    // tapping position 2 of 5 leaves 4 items, and the old positions 3 and 4 become
                    // 2 and 3.
                    notifyItemRemoved(position);
                }
            });
        }
    }
}
