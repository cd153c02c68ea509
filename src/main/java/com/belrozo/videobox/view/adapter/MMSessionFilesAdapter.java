/*
 * A RecyclerView adapter over a mixed list of MMZoomFile and ZmFolder entries, which setItems
 * replaces as a whole. Each position's view type comes from the grid flag and the entry's class.
 * Rows are plain padded text views built in code. Binding sets the entry's name and sends taps and
 * long taps to the FileItemListener given at construction.
 */
package com.belrozo.videobox.view.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.model.ZmFolder;
import com.belrozo.videobox.view.mm.MMZoomFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The files and folders of a chat, one row each, or files as cells of a grid (view type 1).
 */
public class MMSessionFilesAdapter extends RecyclerView.Adapter<MMSessionFilesAdapter.ItemHolder> {

    public interface FileItemListener {
        void onFileClick(@NonNull MMZoomFile file);

        boolean onFileLongClick(@NonNull MMZoomFile file);

        void onFolderClick(@NonNull ZmFolder folder);

        boolean onFolderLongClick(@NonNull ZmFolder folder);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ItemHolder(@NonNull TextView view) {
            super(view);
        }
    }

    /**
     * Fixed at construction; with it false, every position is view type 0.
     */
    private final boolean isGrid;
    @NonNull
    private final FileItemListener listener;
    @NonNull
    private final List<Object> items = new ArrayList<>();

    /**
     * The hint is the list's context (the folder it shows); rows show only their own names.
     */
    public MMSessionFilesAdapter(@NonNull String hint, boolean isGrid, @NonNull FileItemListener listener) {
        this.isGrid = isGrid;
        this.listener = listener;
    }

    public void setItems(@NonNull List<?> items) {
        // The entries are copied into this adapter's own list, so later changes to the caller's
        // list show only after another setItems; an empty list leaves no rows.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Folders stay type 0 even in a grid: with isGrid true, a file at position 0 gives 1 and a
        // folder at position 1 gives 0.
        return isGrid && items.get(position) instanceof MMZoomFile ? 1 : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 12 dp converted to pixels and truncated: at density 2.75 that is 33 pixels on each side.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        Object item = items.get(position);
        if (item instanceof MMZoomFile) {
            MMZoomFile file = (MMZoomFile) item;
            view.setText(file.fileName);
            // Listeners are set on every bind, so a recycled view reports the entry it now shows;
            // the long-tap result is the listener's answer, telling the view whether the gesture
            // was consumed.
            view.setOnClickListener(v -> listener.onFileClick(file));
            view.setOnLongClickListener(v -> listener.onFileLongClick(file));
        } else if (item instanceof ZmFolder) {
            ZmFolder folder = (ZmFolder) item;
            view.setText(folder.name);
            view.setOnClickListener(v -> listener.onFolderClick(folder));
            view.setOnLongClickListener(v -> listener.onFolderLongClick(folder));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
