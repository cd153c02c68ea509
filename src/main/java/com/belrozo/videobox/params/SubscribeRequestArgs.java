package com.belrozo.videobox.params;

import com.belrozo.videobox.view.ZoomSubscribeRequestItem;

public class SubscribeRequestArgs {
    public SubscribeRequestArgs(ZoomSubscribeRequestItem zoomSubscribeRequestItem, boolean z) {
    }

    public SubscribeRequestArgs(ZoomSubscribeRequestItem zoomSubscribeRequestItem, boolean z, boolean z2) {
    }
}
