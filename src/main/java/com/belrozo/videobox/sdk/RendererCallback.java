/*
 * Declares the renderer's hooks for supplying a long info value and reacting to GL view resizes,
 * plus a width/height holder.
 */
package com.belrozo.videobox.sdk;

public interface RendererCallback {

  long getRendererInfo();

  void onGLViewSizeChanged(int width, int height);

  class ViewSize {

    public int width = 0;
    public int height = 0;

    public ViewSize(long renderUnitInfo, int width, int height) {
      this.width = width;
      this.height = height;
    }
  }
}
