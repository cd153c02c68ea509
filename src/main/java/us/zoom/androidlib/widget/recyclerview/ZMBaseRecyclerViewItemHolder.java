/*
 * A row holder with chained helpers that look up views by id inside the row and set their text or
 * visibility, each returning the holder.
 */
package us.zoom.androidlib.widget.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row: its views by id, to fill.
 */
public class ZMBaseRecyclerViewItemHolder extends RecyclerView.ViewHolder {

    public ZMBaseRecyclerViewItemHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        // The cast is unchecked: asking for the wrong type fails with ClassCastException where the
        // result is assigned, and an id that is not in the row gives null.
        return (T) itemView.findViewById(id);
    }

    public ZMBaseRecyclerViewItemHolder setText(@IdRes int id, @Nullable CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public ZMBaseRecyclerViewItemHolder setGone(@IdRes int id, boolean gone) {
        // false makes the view VISIBLE, which also overrides INVISIBLE.
        getView(id).setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }
}
