package com.belrozo.videobox.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * A folder of an external file storage, as the files screen opens it.
 */
public class ZmFolder implements Serializable {

    @NonNull
    public final String id;
    @Nullable
    public final String name;
    /** True for a plain search that leaves external storages out. */
    @Nullable
    public final Boolean isZoomNormalSearchWithout3rdPartyFileIntegration;

    public ZmFolder(@NonNull String id, @Nullable String name, @Nullable Boolean isZoomNormalSearchWithout3rdPartyFileIntegration) {
        this.id = id;
        this.name = name;
        this.isZoomNormalSearchWithout3rdPartyFileIntegration = isZoomNormalSearchWithout3rdPartyFileIntegration;
    }
}
