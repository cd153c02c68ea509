package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * A container's second registrar, kept apart so that its observers are cleared on their own.
 */
public class PaddingLiveData extends ConfUICmdLiveDataMgr {
}
