package com.belrozo.videobox.conference.viewmodel.handler.share.render;

/**
 * The renderer that draws a shared screen, by the engine's handle.
 */
public class RenderUnitInfo {

    private final long renderInfo;

    public RenderUnitInfo(long renderInfo) {
        this.renderInfo = renderInfo;
    }

    public long getRenderInfo() {
        return renderInfo;
    }
}
