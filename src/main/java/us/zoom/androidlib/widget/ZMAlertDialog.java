/*
 * Builds and shows AppCompat alert dialogs: the Builder gathers the title, message, up to three
 * buttons, a custom view or a list, a theme and two extra options, and create() copies them into a
 * new ZMAlertDialog. Two of the options act only in onCreate, after AlertDialog has laid out its
 * views: a callback that receives the message text view, and a vertical button layout. Both are
 * dialog fields set by create(), so they must be in place before the dialog is first shown, which
 * is when onCreate runs.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog: a title, a message and up to three buttons.
 */
public class ZMAlertDialog extends AlertDialog {

    /**
     * Set by the builder; makes onCreate stack the buttons vertically.
     */
    private boolean verticalOptionStyle;
    /**
     * Called once in onCreate with the dialog's message view, when that view exists.
     */
    @Nullable
    private OnCustomConfigMsgListener configMsgListener;

    protected ZMAlertDialog(@NonNull Context context) {
        super(context);
    }

    protected ZMAlertDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    /**
     * Lets the caller fill the message view itself, once the dialog has it.
     */
    public interface OnCustomConfigMsgListener {
        void onConfigMessage(@NonNull TextView msgView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first, because AlertDialog's layout, message view and buttons exist only after it.
        super.onCreate(savedInstanceState);
        if (configMsgListener != null) {
            TextView msgView = findViewById(android.R.id.message);
            // If no message view is found, the callback is skipped and never called.
            if (msgView != null) {
                configMsgListener.onConfigMessage(msgView);
            }
        }
        if (verticalOptionStyle) {
            // The buttons stand one above the other.
            ViewParent buttonBar = getButton(BUTTON_POSITIVE).getParent();
            // Only a LinearLayout bar can be turned vertical; any other parent is left as it is.
            if (buttonBar instanceof LinearLayout) {
                ((LinearLayout) buttonBar).setOrientation(LinearLayout.VERTICAL);
            }
        }
    }

    /**
     * Setters return the builder for chaining and take effect only when create() builds the
     * dialog. Resource ids are turned into text at once, using the builder's context.
     */
    public static class Builder {
        @NonNull
        private final Context context;
        @Nullable
        private CharSequence title;
        @Nullable
        private CharSequence message;
        /**
         * Cancelable unless told otherwise, for example by the back key.
         */
        private boolean cancelable = true;
        @Nullable
        private CharSequence positiveText;
        @Nullable
        private DialogInterface.OnClickListener positiveListener;
        @Nullable
        private CharSequence negativeText;
        @Nullable
        private DialogInterface.OnClickListener negativeListener;
        @Nullable
        private CharSequence neutralText;
        @Nullable
        private DialogInterface.OnClickListener neutralListener;
        @Nullable
        private View view;
        @Nullable
        private ListAdapter adapter;
        @Nullable
        private DialogInterface.OnClickListener adapterListener;
        /**
         * Stays 0 until setTheme is called, in which case AppCompat picks the context's alert
         * dialog theme.
         */
        @StyleRes
        private int theme;
        private boolean verticalOptionStyle;
        @Nullable
        private OnCustomConfigMsgListener configMsgListener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        @NonNull
        public Builder setTitle(@StringRes int resId) {
            title = context.getString(resId);
            return this;
        }

        @NonNull
        public Builder setTitle(@Nullable CharSequence title) {
            this.title = title;
            return this;
        }

        @NonNull
        public Builder setMessage(@StringRes int resId) {
            message = context.getString(resId);
            return this;
        }

        @NonNull
        public Builder setMessage(@Nullable CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * A list of choices; picking one calls the listener with its position and closes the
         * dialog.
         */
        @NonNull
        public Builder setAdapter(@NonNull ListAdapter adapter, @NonNull DialogInterface.OnClickListener listener) {
            this.adapter = adapter;
            adapterListener = listener;
            return this;
        }

        @NonNull
        public Builder setView(@Nullable View view) {
            this.view = view;
            return this;
        }

        @NonNull
        public Builder setTheme(@StyleRes int theme) {
            this.theme = theme;
            return this;
        }

        @NonNull
        public Builder setVerticalOptionStyle(boolean verticalOptionStyle) {
            this.verticalOptionStyle = verticalOptionStyle;
            return this;
        }

        @NonNull
        public Builder setConfigMsgInCallback(@Nullable OnCustomConfigMsgListener listener) {
            configMsgListener = listener;
            return this;
        }

        @NonNull
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @NonNull
        public Builder setPositiveButton(@StringRes int resId, @Nullable DialogInterface.OnClickListener listener) {
            // Resolves the text, then stores it with the listener just as the text overload does.
            return setPositiveButton(context.getString(resId), listener);
        }

        @NonNull
        public Builder setPositiveButton(@Nullable CharSequence text, @Nullable DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        @NonNull
        public Builder setNegativeButton(@StringRes int resId, @Nullable DialogInterface.OnClickListener listener) {
            // Unlike the positive button, the negative and neutral buttons have only this resource
            // overload.
            negativeText = context.getString(resId);
            negativeListener = listener;
            return this;
        }

        @NonNull
        public Builder setNeutralButton(@StringRes int resId, @Nullable DialogInterface.OnClickListener listener) {
            neutralText = context.getString(resId);
            neutralListener = listener;
            return this;
        }

        @NonNull
        public ZMAlertDialog show() {
            // Builds through create(), so a shown dialog and a created one are set up the same
            // way.
            ZMAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        @NonNull
        public ZMAlertDialog create() {
            ZMAlertDialog dialog = new ZMAlertDialog(context, theme);
            dialog.setTitle(title);
            // A message view is kept for the callback to fill.
            dialog.setMessage(message == null && configMsgListener != null ? "" : message);
            // A custom view wins over a list: when both are set, the adapter is ignored.
            if (view != null) {
                dialog.setView(view);
            } else if (adapter != null && adapterListener != null) {
                ListView list = new ListView(context);
                list.setAdapter(adapter);
                // Copied into a local so the item listener keeps the listener set at create()
                // time, even if the builder changes afterwards.
                DialogInterface.OnClickListener listener = adapterListener;
                list.setOnItemClickListener((parent, item, position, id) -> {
                    // Reports the picked row's position along with the dialog, then closes it; a
                    // row at position 2 calls onClick(dialog, 2).
                    listener.onClick(dialog, position);
                    dialog.dismiss();
                });
                dialog.setView(list);
            }
            // Handed to the dialog here and read in its onCreate, which runs when the dialog is
            // first shown.
            dialog.verticalOptionStyle = verticalOptionStyle;
            dialog.configMsgListener = configMsgListener;
            // False keeps the back key from cancelling the dialog.
            dialog.setCancelable(cancelable);
            // A null text leaves that button out; a null listener still gives a button, which
            // closes the dialog when pressed.
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            if (neutralText != null) {
                dialog.setButton(BUTTON_NEUTRAL, neutralText, neutralListener);
            }
            return dialog;
        }
    }
}
