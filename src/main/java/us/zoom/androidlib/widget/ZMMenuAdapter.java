/*
 * Turns menu items into list rows using a platform row layout: a checkable row when showSelected
 * is true, a plain text row otherwise. ArrayAdapter writes each item's toString, which is its
 * label, into the row, and getView then adds the check state and the spoken description from the
 * same item.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The choices of a menu, one line each; with showSelected, the current choice is checked.
 */
public class ZMMenuAdapter<T extends ZMSimpleMenuItem> extends ArrayAdapter<T> {

    public ZMMenuAdapter(@NonNull Context context, boolean showSelected) {
        // simple_list_item_checked inflates a CheckedTextView, which is what lets getView's
        // instanceof test show the check.
        super(context, showSelected ? android.R.layout.simple_list_item_checked : android.R.layout.simple_list_item_1);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        T item = getItem(position);
        if (item != null) {
            // With the plain layout the row is not a CheckedTextView, so an item's selected flag
            // has no visible effect.
            if (view instanceof CheckedTextView) {
                ((CheckedTextView) view).setChecked(item.isSelected());
            }
            view.setContentDescription(item.getAccessibilityText());
        }
        return view;
    }
}
