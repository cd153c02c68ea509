/*
 * Describes one kind of main-page scene by an integer type. From live share, immersive, camera and
 * conference state it decides whether that type may still be shown, and it picks a localized
 * description string. ZmSceneUIInfo stores it as the data of its type 2 scenes, calls
 * isMainSceneEnabled to decide whether a saved scene can be restored, and delegates getDescription
 * here. Identity rests on the type alone; the generic data appears only in toString.
 */
package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conf.model.ImmersiveManager;
import com.belrozo.videobox.conf.model.mgr.ShareManager;
import com.belrozo.videobox.meeting.helper.CameraFacingUtils;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;

import java.util.Objects;

import us.zoom.videomeetings.R;

public class ZmMainSceneUIInfo<T> {
    /** 当前的ZmMainScene 类型 */
    private final int mainSceneType;

    /** 扩展字段，保留 */
    @Nullable
    private T data;

    public ZmMainSceneUIInfo(int mainSceneType, @Nullable T data) {
        this.mainSceneType = mainSceneType;
        this.data = data;
    }

    /**
     * 主页面场景当前是否可用
     * @return 如果返回false，说明此场景已经不能使用，会重新切换到合适的场景
     */
    public boolean isMainSceneEnabled() {
        //分享场景的判断逻辑，分享结束的情况要进行处理
        if (mainSceneType == 2 && ShareManager.getInstance()
                .getShareInfo()
                .getShareSourceCount() > 0) {
            // Type 2 counts as enabled only while at least one share source exists, so it turns
            // off once every share ends. With a count of zero it falls through the other checks
            // and ends at false.
            return true;
        } else if (mainSceneType == 4) {
            //standby场景的判断逻辑
            return CameraFacingUtils.isSceneSupported(3);
        } else if (mainSceneType == 5) {
            return ImmersiveManager.getInstance().isImmersiveAvailable();
        } else if (mainSceneType == 1) {
            return true;
        } else if (mainSceneType == 6) {
            return ConfUiUtil.isOffAir();
        } else if (mainSceneType == 7) {
            return ConfUiUtil.isHostWillBeBack();
        }
        // Type 3 and any type not listed land here, so a saved type 3 scene is never reported
        // enabled.
        return false;
    }

    @Nullable
    public String getDescription() {
        String description = null;
        // Types 2 and 3 share the share description, and types 1, 4 and 5 share the normal one.
        // Any other type leaves null.
        if (mainSceneType == 2) {
            description = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_description_scene_share);
        } else if (mainSceneType == 3) {
            description = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_description_scene_share);
        } else if (mainSceneType == 5) {
            description = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_description_scene_normal);
        } else if (mainSceneType == 1 || mainSceneType == 4) {
            description = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_description_scene_normal);
        } else if (mainSceneType == 6) {
            description = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_description_offair_267913);
        } else if (mainSceneType == 7) {
            description = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_description_host_will_be_back_267913);
        }
        return description;
    }

    public int getMainSceneType() {
        return mainSceneType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares by type only. Using getClass rather than instanceof keeps subclasses from
        // equalling this class.
        if (o == null || ZmMainSceneUIInfo.class != o.getClass()) return false;
        ZmMainSceneUIInfo<?> that = (ZmMainSceneUIInfo<?>) o;
        return mainSceneType == that.mainSceneType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mainSceneType);
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmMainSceneUIInfo{" +
                "mMainSceneUIType=" + mainSceneType +
                ", data=" + (data == null?"":data.toString()) +
                '}';
    }
}
