package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * The registrar a container keeps for its padding and sharing observers; it works as
 * ConfUICmdLiveDataMgr does.
 */
public class PaddingLiveData extends ConfUICmdLiveDataMgr {
}
