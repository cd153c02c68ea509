package com.belrozo.videobox.view;

/**
 * A contact request, as the chat events carry it.
 */
public class ZoomSubscribeRequestItem {
}
