/*
 * Hands a link to any app that can view it. When no app can, it logs the error instead of
 * crashing.
 */
package com.belrozo.videobox.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.util.ZMLog;

/**
 * Opens a link in the browser.
 */
public class UrlOpener {

    public static void open(@NonNull Context context, @Nullable String name, @NonNull String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // The name only labels this log line and plays no part in opening the link.
            ZMLog.e("UrlOpener", e, "no browser for %s (%s)", url, name);
        }
    }
}
