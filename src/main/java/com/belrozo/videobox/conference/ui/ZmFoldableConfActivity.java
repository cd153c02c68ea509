package com.belrozo.videobox.conference.ui;

/**
 * The conference screen on a foldable device.
 */
public class ZmFoldableConfActivity extends ConfActivity2 {
}
