package us.zoom.androidlib.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One choice of a menu: its label, the action it stands for, whether it is the current choice, and
 * the text read out for it.
 */
public class ZMSimpleMenuItem {

    @NonNull
    private final String label;
    private final int action;
    private final boolean selected;
    @Nullable
    private final String accessibilityText;

    public ZMSimpleMenuItem(@NonNull String label, int action, boolean selected, @Nullable String accessibilityText) {
        this.label = label;
        this.action = action;
        this.selected = selected;
        this.accessibilityText = accessibilityText;
    }

    public int getAction() {
        return action;
    }

    @NonNull
    @Override
    public String toString() {
        return label;
    }

    boolean isSelected() {
        return selected;
    }

    @Nullable
    String getAccessibilityText() {
        return accessibilityText;
    }
}
