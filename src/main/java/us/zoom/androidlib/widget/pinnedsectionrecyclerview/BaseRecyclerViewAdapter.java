/*
 * A base adapter holding one nullable list, where a null list counts as empty. Subclasses create
 * and bind the row views. setData swaps the whole list and refreshes every row, while update
 * replaces one item already in range and refreshes only that row.
 */
package us.zoom.androidlib.widget.pinnedsectionrecyclerview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over one list of items, one row each.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder> {

    @Nullable
    protected Context mContext;
    @Nullable
    protected List<T> mData;

    public BaseRecyclerViewAdapter(@Nullable Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself. Changes made to it outside setData or update are not
     * announced to the list view.
     */
    public void setData(@Nullable List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Nullable
    public T getItem(int position) {
        // A negative or out-of-range position returns null instead of throwing.
        return mData == null || position < 0 || position >= mData.size() ? null : mData.get(position);
    }

    public void update(int index, T item) {
        // An index outside the list is ignored; update never adds a row.
        if (mData != null && index >= 0 && index < mData.size()) {
            mData.set(index, item);
            notifyItemChanged(index);
        }
    }

    /**
     * Whether the first row is a header above the items.
     */
    public boolean hasHeader() {
        // Returns false here; an adapter whose first row is a header overrides it.
        return false;
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
