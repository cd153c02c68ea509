/*
 * Holds a gallery view mode and an unused generic payload, and reports whether that mode can be
 * shown now by asking CameraFacingUtils about scene 1 or scene 2. ZmSceneUIInfo wraps instances as
 * the data of its gallery scenes.
 */
package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.Nullable;

import com.belrozo.videobox.meeting.helper.CameraFacingUtils;

import java.util.Objects;

public class ZmGallerySceneUIInfo<T>  {
    /** 当前的GalleryView模式 */
    private int galleryViewMode;

    /** 扩展字段，保留 */
    @Nullable
    private T data;

    public ZmGallerySceneUIInfo(int galleryViewMode, @Nullable T data) {
        this.galleryViewMode = galleryViewMode;
        this.data = data;
    }

    public void setGalleryViewMode(int galleryViewMode) {
        this.galleryViewMode = galleryViewMode;
    }

    public int getGalleryViewMode() {
        return galleryViewMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality and hashCode use only the mode and ignore data. Two gallery infos that differ
        // only in data therefore compare equal, and ZmSceneUIInfo.equals inherits this through
        // Objects.equals.
        if (o == null || ZmGallerySceneUIInfo.class != o.getClass()) return false;
        ZmGallerySceneUIInfo<?> that = (ZmGallerySceneUIInfo<?>) o;
        return galleryViewMode == that.galleryViewMode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(galleryViewMode);
    }

    /**
     * 当前的Gallery场景是否可用
     */
    public boolean isGallerySceneEnabled() {
        if (galleryViewMode == 1) {
            return CameraFacingUtils.isSceneSupported(1);
        } else if (galleryViewMode == 2) {
            return CameraFacingUtils.isSceneSupported(2);
        }
        // Modes other than 1 and 2, including 3, are never enabled.
        return false;
    }
}
