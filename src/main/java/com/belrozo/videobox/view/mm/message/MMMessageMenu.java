/*
 * Shows a dialog with an optional custom title view above a ListView that the caller's adapter
 * fills. The Builder writes its fields straight into one fragment instance, and onCreateDialog
 * reads them when the dialog is made. A tap on a row passes the row's view and position to the
 * listener, then closes the menu.
 */
package com.belrozo.videobox.view.mm.message;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * A chat menu: a title over a list of choices. Picking one tells the listener and closes the menu.
 */
public class MMMessageMenu extends ZMDialogFragment {

    /**
     * Of these three, this menu calls only onContextMenuClick, once for each row tap.
     */
    public interface MenuItemClickListener {
        void onContextMenuClick(@NonNull View view, int position);

        void onItemDismissed(int requestCode);

        void onItemChanged(@Nullable View view, int position, @Nullable CharSequence menuItem, @Nullable Object extra);
    }

    @Nullable
    private View title;
    @Nullable
    private ListAdapter adapter;
    @Nullable
    private MenuItemClickListener listener;

    @NonNull
    public static Builder createBuilder(@NonNull Context context) {
        // Each call makes a new builder, so each builder fills a menu of its own.
        return new Builder();
    }

    public static class Builder {
        /**
         * The setters edit this instance and create() hands out the same object, so a setter
         * called after create() still changes that menu.
         */
        private final MMMessageMenu menu = new MMMessageMenu();

        @NonNull
        public Builder setTitle(@NonNull View title) {
            menu.title = title;
            return this;
        }

        @NonNull
        public Builder setAdapter(@NonNull ListAdapter adapter, @NonNull MenuItemClickListener listener) {
            // The adapter and listener are set together, so rows set through the builder always
            // come with a listener.
            menu.adapter = adapter;
            menu.listener = listener;
            return this;
        }

        @NonNull
        public MMMessageMenu create() {
            return menu;
        }
    }

    /**
     * A null manager shows nothing; the class name is the tag.
     */
    public void show(@Nullable FragmentManager fm) {
        if (fm != null) {
            show(fm, MMMessageMenu.class.getName());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        list.setAdapter(adapter);
        // The listener hears of the tap first, then the menu closes whether or not a listener was
        // set.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onContextMenuClick(view, position);
            }
            dismiss();
        });
        // With no title set, a null custom title leaves the dialog without a header.
        return new AlertDialog.Builder(requireContext()).setCustomTitle(title).setView(list).create();
    }
}
