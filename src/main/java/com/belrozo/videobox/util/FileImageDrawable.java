package com.belrozo.videobox.util;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.belrozo.videobox.VideoBoxApplication;

/**
 * An image drawn from a file; it is valid when the file could be decoded.
 */
public class FileImageDrawable extends BitmapDrawable {

    public FileImageDrawable(@NonNull String path) {
        super(VideoBoxApplication.getNonNullInstance().getResources(), BitmapFactory.decodeFile(path));
    }

    public boolean isValid() {
        return getBitmap() != null;
    }
}
