/*
 * Argument type built from a ZoomSubscribeRequestItem with one or two flags; it declares no
 * fields.
 */
package com.belrozo.videobox.params;

import com.belrozo.videobox.view.ZoomSubscribeRequestItem;

public class SubscribeRequestArgs {
    public SubscribeRequestArgs(ZoomSubscribeRequestItem requestItem, boolean flag) {
    }

    public SubscribeRequestArgs(ZoomSubscribeRequestItem requestItem, boolean flag, boolean otherFlag) {
    }
}
