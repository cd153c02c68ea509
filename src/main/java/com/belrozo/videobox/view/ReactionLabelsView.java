/*
 * Rebuilds its row of labels from a message's reactions on each call and hides itself when there
 * are none.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMMessageItem;

/**
 * The reactions under a chat message, one label each; a tap on a label goes to the listener.
 */
public class ReactionLabelsView extends LinearLayout {

    public ReactionLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabels(@NonNull MMMessageItem item, @Nullable AbsMessageView.ClickReactionLabelListener listener) {
        // Clearing first stops repeated calls, as on a reused message row, from stacking old
        // labels.
        removeAllViews();
        for (String reaction : item.reactions) {
            TextView label = new TextView(getContext());
            label.setText(reaction);
            // Each lambda captures its own item and reaction, so the listener learns which label
            // was tapped. A null listener makes taps do nothing.
            label.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickReactionLabel(v, item, reaction);
                }
            });
            addView(label);
        }
        // An empty list gives GONE, so the row takes no space at all.
        setVisibility(item.reactions.isEmpty() ? GONE : VISIBLE);
    }
}
