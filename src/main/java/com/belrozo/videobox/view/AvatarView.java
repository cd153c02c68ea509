/*
 * Draws an avatar from options set with chained setters. A fixed drawable comes first, then a
 * picture file read from a path, then the default avatar.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * Shows a user's picture, or the default avatar when there is none.
 */
public class AvatarView extends ImageView {

    public static class AvatarOptions {
        @Nullable
        private String path;
        @DrawableRes
        private int resId;
        @Nullable
        private String name;

        /**
         * Returns the same options, so calls can be chained, as in new AvatarOptions().setPath(p).
         */
        @NonNull
        public AvatarOptions setPath(@Nullable String path) {
            this.path = path;
            return this;
        }

        /**
         * A fixed picture, with the name it is read out under.
         */
        @NonNull
        public AvatarOptions setResource(@DrawableRes int resId, @Nullable String name) {
            this.resId = resId;
            this.name = name;
            return this;
        }
    }

    public AvatarView(@NonNull Context context) {
        super(context);
    }

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(@NonNull AvatarOptions options) {
        // Set before the branches, so a null name also clears the description left by an earlier
        // call on a reused view.
        setContentDescription(options.name);
        // A resource id of 0 means none was set (the field starts at 0), so any nonzero id wins
        // over the path.
        if (options.resId != 0) {
            setImageResource(options.resId);
            return;
        }
        // decodeFile gives null for a missing or unreadable file, and that case falls back to the
        // default picture just as a null path does.
        Bitmap bitmap = options.path == null ? null : BitmapFactory.decodeFile(options.path);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else {
            setImageResource(R.drawable.zm_no_avatar);
        }
    }
}
