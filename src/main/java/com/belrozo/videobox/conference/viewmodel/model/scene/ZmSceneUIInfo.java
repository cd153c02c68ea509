/*
 * Models the scene on the conference main page as a top-level type (1 driving, 2 main, 3 gallery,
 * matching isDrivingScene and isGalleryScene), with a nested ZmMainSceneUIInfo or
 * ZmGallerySceneUIInfo as data. Static factories build the scene for a pager position, for a
 * gallery view mode, or for a restore, and createMainPageSceneUIInfo ranks live conference
 * conditions to choose the main sub-scene. Instance queries classify the scene, and isSceneEnabled
 * delegates to the nested info or to driving-mode state to decide whether it can still be used.
 * The two static maps are filled once in the static initializer and are only read afterwards.
 */
package com.belrozo.videobox.conference.viewmodel.model.scene;

import android.util.SparseIntArray;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conf.model.ImmersiveManager;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.conf.model.mgr.ShareManager;
import com.belrozo.videobox.utils.meeting.AudioShareChecker;
import com.belrozo.videobox.meeting.helper.CameraFacingUtils;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;
import com.belrozo.videobox.util.DriveModeUtils;

import java.util.Objects;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.videomeetings.R;

/**
 * 包含场景UI信息
 * 主页面上此场景是否可用，有些场景可能暂时不可用。
 */
public class ZmSceneUIInfo<T> {
    /**
     * Two-way map between top-level scene type and main page index: type 1 to 0, 2 to 1, 3 to 2,
     * with indexSceneMap as the inverse.
     */
    @NonNull private static final SparseIntArray sceneIndexMap = new SparseIntArray();
    /**
     * indexSceneMap must stay the exact inverse of sceneIndexMap, so adding a scene type means
     * adding an entry to both.
     */
    @NonNull private static final SparseIntArray indexSceneMap = new SparseIntArray();

    /**
     * Top-level type: 1 driving, 2 main page, 3 gallery. The range is never checked, so other
     * values classify as nothing, get no description and are never enabled.
     */
    private final int sceneUIType;
    /**
     * Nested info whose class must match the type: ZmMainSceneUIInfo for 2, ZmGallerySceneUIInfo
     * for 3. The queries check with instanceof, so a mismatched or null data makes them answer
     * false.
     */
    @Nullable private T data;

    static {
        // 场景类型与主页面位置的对应关系
        sceneIndexMap.put(1, 0);
        sceneIndexMap.put(2, 1);
        sceneIndexMap.put(3, 2);

        indexSceneMap.put(0, 1);
        indexSceneMap.put(1, 2);
        indexSceneMap.put(2, 3);
    }

    public ZmSceneUIInfo(int sceneUIType, @Nullable T data) {
        this.sceneUIType = sceneUIType;
        this.data = data;
    }

    @NonNull
    public static ZmSceneUIInfo getGalleryViewSceneUIInfo(int currentGalleryViewMode) {
        // Gallery view mode 3 maps to the main page's standby sub-scene (type 2 with main type 4),
        // not to a gallery scene. Modes 2 and 1 become gallery scenes carrying the same mode.
        if (currentGalleryViewMode == 3) {
            ZmMainSceneUIInfo standbySceneUIInfo =
                            new ZmMainSceneUIInfo<>(4, null);
            return new ZmSceneUIInfo<>(2, standbySceneUIInfo);
        } else if (currentGalleryViewMode == 2) {
            ZmGallerySceneUIInfo slideSceneUIInfo =
                            new ZmGallerySceneUIInfo<>(2, null);
            return new ZmSceneUIInfo<>(3, slideSceneUIInfo);
        } else if (currentGalleryViewMode == 1) {
            ZmGallerySceneUIInfo galleryScene =
                new ZmGallerySceneUIInfo<>(1, null);
            return new ZmSceneUIInfo<>(3, galleryScene);
        }

        // Any other mode, such as 0, is reported through ZmExceptionDumpUtils. If that call
        // returns, the caller still gets the mode 1 gallery scene, so the result stays non-null.
        ZmExceptionDumpUtils.throwNullPointException("getGalleryViewSceneUIInfo galleryViewMode is NONE_GALLERY_VIEW");
        return new ZmSceneUIInfo<>(3,
                new ZmGallerySceneUIInfo<>(1, null));
    }

    public static int getSceneIndex(int sceneUIType) {
        // SparseIntArray.get returns 0 for a missing key, so an unknown type such as 4 yields
        // index 0, the same index as driving type 1.
        return sceneIndexMap.get(sceneUIType);
    }

    @NonNull
    public static ZmSceneUIInfo getSceneUIInfo(@IntRange(from = 0, to = 2) final int mainPagePosition) {
            ZmSceneUIInfo zmSceneUIInfo = null;
            // Positions outside the map fall back to type 2. For example, position 1 gives type 2,
            // position 2 gives type 3, and position 5 gives type 2.
            final int sceneUIType = indexSceneMap.get(mainPagePosition, 2);
            ZMLog.d("ZmSceneUIInfo", "getSceneUIInfo mainPagePo = %d sceneUIType=%d", mainPagePosition, sceneUIType);
            if(sceneUIType == 1) {
                zmSceneUIInfo = new ZmSceneUIInfo(sceneUIType, null);
            }
            else if(sceneUIType == 2) {
                // Live conditions chosen by createMainPageSceneUIInfo win. Only when it returns
                // null does the normal or immersive main scene apply, picked by the conference
                // immersive flag.
                zmSceneUIInfo = createMainPageSceneUIInfo();
                if(zmSceneUIInfo == null) {
                    boolean isImmersiveModeOn = ConfContextManager.getInstance()
                            .getConfContext()
                            .isImmerseModeOn();
                    ZmMainSceneUIInfo mainSceneUIInfo = isImmersiveModeOn ?
                            new ZmMainSceneUIInfo(5, null):
                            new ZmMainSceneUIInfo(1, null);
                    zmSceneUIInfo = new ZmSceneUIInfo(sceneUIType, mainSceneUIInfo);
                }
            } else {
                ZmGallerySceneUIInfo galleryScene;
                // For the gallery position, side-by-side mode selects gallery mode 2; otherwise
                // mode 1 is used.
                if(ImmersiveManager.getInstance().isSideBySideMode()) {
                    galleryScene = new ZmGallerySceneUIInfo<>(2, null);
                    zmSceneUIInfo = new ZmSceneUIInfo<>(sceneUIType, galleryScene);
                } else {
                    galleryScene = new ZmGallerySceneUIInfo<>(1, null);
                    zmSceneUIInfo = new ZmSceneUIInfo<>(sceneUIType, galleryScene);
                }
            }
            return zmSceneUIInfo;
    }

    @Nullable
    private static ZmSceneUIInfo createMainPageSceneUIInfo() {
        // Checks run in priority order and the first match returns: off-air (main type 6), active
        // unrestricted audio share (3), host will be back (7), any share source (2), standby
        // camera scene support (4), then on tablets immersive (5) or normal (1). On a non-tablet
        // device with none of these it returns null, and callers supply a default.
        ZmSceneUIInfo zmSceneUIInfo = null;
        boolean settingEnabled = ConfUiUtil.isOffAir();
        if(settingEnabled) {
            zmSceneUIInfo  = new ZmSceneUIInfo<>(
                    2,
                    new ZmMainSceneUIInfo(6, null));
            return zmSceneUIInfo;
        } else {
            // Audio share is chosen only when share is not restricted; otherwise the
            // host-will-be-back check runs next.
            if (AudioShareChecker.isAudioShareActive() && !com.belrozo.videobox.share.ShareController.getInstance().isShareRestricted()) {
                zmSceneUIInfo = new ZmSceneUIInfo<>(
                        2,
                        new ZmMainSceneUIInfo(3, null));
                return zmSceneUIInfo;
            } else {
                settingEnabled = ConfUiUtil.isHostWillBeBack();
                if (settingEnabled) {
                    zmSceneUIInfo = new ZmSceneUIInfo<>(
                            2,
                            new ZmMainSceneUIInfo(7, null));
                    return zmSceneUIInfo;
                }
            }
        }
        //如果别人在分享，或者自己在分享，不会选择其它类型的场景
        boolean isSharing = ShareManager.getInstance().getShareInfo().getShareSourceCount() > 0;
        if (isSharing) {
            zmSceneUIInfo = new ZmSceneUIInfo<>(
                    2,
                    new ZmMainSceneUIInfo(2, null));
            return zmSceneUIInfo;
        }
        if(CameraFacingUtils.isSceneSupported(3)) {
            zmSceneUIInfo = new ZmSceneUIInfo<>(
                    2,
                    new ZmMainSceneUIInfo(4, null));
            return zmSceneUIInfo;
        } else if(ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            boolean isImmersiveModeOn = ConfContextManager.getInstance().getConfContext().isImmerseModeOn();
            zmSceneUIInfo = isImmersiveModeOn ?
                    new ZmSceneUIInfo<>(2,
                            new ZmMainSceneUIInfo(5, null)) :
                    new ZmSceneUIInfo<>(2,
                            new ZmMainSceneUIInfo(1, null));
            return zmSceneUIInfo;
        }
        return zmSceneUIInfo;
    }

    public int getSceneCategory() {
        // Returns 3 for standby, 2 for a gallery in mode 2, 1 for a gallery in any other mode, and
        // 0 for everything else, including driving, normal and share main scenes. For example,
        // gallery mode 1 gives 1.
        int category = 0;
        if(isStandbyScene()) {
            category = 3;
        } else if(isGalleryScene() && data instanceof ZmGallerySceneUIInfo) {
            int galleryViewMode = ((ZmGallerySceneUIInfo)data).getGalleryViewMode();
            if(galleryViewMode == 2) {
                category = 2;
            } else {
                category = 1;
            }
        }
        return category;
    }

    /**
     * 获取ZmSceneUIInfo的顶层类型
     */
    public int getSceneUIType() {
        return sceneUIType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality includes data, so two main scenes are equal only when their nested types match.
        // The nested infos compare by type or mode alone.
        if (o == null || ZmSceneUIInfo.class != o.getClass()) return false;
        ZmSceneUIInfo<?> that = (ZmSceneUIInfo<?>) o;
        return sceneUIType == that.sceneUIType &&
                Objects.equals(data, that.data);
    }


    /**
     * 判断是否在开车模式
     */
    public boolean isDrivingScene() {
        return sceneUIType == 1;
    }

    /**
     * 判断是否在Gallery场景
     */
    public boolean isGalleryScene() {
        return sceneUIType == 3;
    }

    /**
     * 判断顶层UI类型是否为MAIN_SCENE， 并且subType为 IMMERSE_SCENE
     */
    public boolean isImmerseScene() {
        if (sceneUIType == 2 && data instanceof ZmMainSceneUIInfo) {
            ZmMainSceneUIInfo mainSceneUIInfo = (ZmMainSceneUIInfo) data;
            return mainSceneUIInfo.getMainSceneType() == 5;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sceneUIType, data);
    }

    /**
     * 判断是否是主页面的分享场景
     */
    public boolean isSharingScene() {
        if(sceneUIType == 2) {
            if(data instanceof ZmMainSceneUIInfo) {
                ZmMainSceneUIInfo mainSceneUIInfo = (ZmMainSceneUIInfo)data;
                if(mainSceneUIInfo.getMainSceneType() == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是普通的主页面场景
     */
    public boolean isNormalMainScene() {
        if(sceneUIType == 2) {
            if(data instanceof ZmMainSceneUIInfo) {
                ZmMainSceneUIInfo mainSceneUIInfo = (ZmMainSceneUIInfo)data;
                if(mainSceneUIInfo.getMainSceneType() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是Standby的主页面场景
     */
    public boolean isStandbyScene() {
        if(sceneUIType == 2) {
            if(data instanceof ZmMainSceneUIInfo) {
                ZmMainSceneUIInfo mainSceneUIInfo = (ZmMainSceneUIInfo)data;
                if(mainSceneUIInfo.getMainSceneType() == 4) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 以下情况可以恢复到分享场景
     * 1、如果是会议场景，并当前可以分享
     */
    public boolean canRestoreScene() {
        // Only a main scene whose nested type is 2 and which has at least one share source can be
        // restored.
        return isMeetingScene(true);
    }

    /**
     * 是否是会议场景
     * @param checkSharing 是否判断分享状态
     */
    public boolean isMeetingScene(boolean checkSharing) {
        if(sceneUIType == 2) {
            if(data instanceof ZmMainSceneUIInfo) {
                ZmMainSceneUIInfo mainSceneUIInfo = (ZmMainSceneUIInfo)data;
                if(mainSceneUIInfo.getMainSceneType() == 2) {
                    // With checkSharing false, any main scene with nested type 2 counts,
                    // regardless of share sources.
                    return checkSharing? ShareManager.getInstance().getShareInfo().getShareSourceCount() > 0: true;
                }
            }
        }
        return false;
    }

    @Nullable
    public T getData() {
        return data;
    }

    /**
     * 当前的场景是否可用 如果返回false，说明此场景已经不能使用，不能切换到此场景
     */
    public boolean isSceneEnabled() {
        // Delegates by type: main scenes go to ZmMainSceneUIInfo.isMainSceneEnabled, gallery
        // scenes to ZmGallerySceneUIInfo.isGallerySceneEnabled, and driving to DriveModeUtils. A
        // type whose data has the wrong class returns false.
        if (sceneUIType == 2) {
            //主页面mainScene的enable 需要判断
            if (data instanceof ZmMainSceneUIInfo) {
                ZmMainSceneUIInfo mainSceneUIInfo = (ZmMainSceneUIInfo) data;
                return mainSceneUIInfo.isMainSceneEnabled();
            }
        } else if (sceneUIType == 1) {
            //开车模式
            return DriveModeUtils.isDrivingModeEnabled();
        } else if (sceneUIType == 3) {
            //Gallery场景的enable 需要判断
            if (data instanceof ZmGallerySceneUIInfo) {
                ZmGallerySceneUIInfo gallerySceneUIInfo = (ZmGallerySceneUIInfo) data;
                return gallerySceneUIInfo.isGallerySceneEnabled();
            }
        }
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmSceneUIInfo{" +
                "mSceneUIType=" + sceneUIType +
                ", data=" + (data == null?"":data.toString()) +
                '}';
    }

    @Nullable
    public String getDescription() {
        // Driving and gallery use fixed strings. Main scenes take the nested description, which
        // may be null, and other cases return null.
        if(sceneUIType == 1) {
            return VideoBoxApplication.getNonNullInstance().getString(R.string.zm_description_scene_driving);
        } else if (sceneUIType == 2 && data instanceof ZmMainSceneUIInfo){
            return ((ZmMainSceneUIInfo)data).getDescription();
        } else if (sceneUIType == 3) {
            return VideoBoxApplication.getNonNullInstance().getString(R.string.zm_description_scene_gallery_video);
        }
        return null;
    }

    /**
     * 恢复到上一个场景
     */
    @NonNull
    public static ZmSceneUIInfo restoreSceneUIInfo(@Nullable ZmSceneUIInfo sceneUIInfo) {
        // The log evaluates isSceneEnabled on the saved scene, so that live-state check runs twice
        // when the saved scene is used.
        ZMLog.d("ZmSceneUIInfo", "LastScene = %s canRestore=%b", (sceneUIInfo == null? "": sceneUIInfo.toString()),
                (sceneUIInfo == null? false: sceneUIInfo.isSceneEnabled()));
        // Live conditions take precedence over the saved scene: if off-air is set, the off-air
        // scene is returned even when a saved gallery scene is still enabled. Otherwise the saved
        // scene is kept if it is still enabled; if not, a normal or immersive main scene is built.
        ZmSceneUIInfo zmSceneUIInfo = createMainPageSceneUIInfo();
        if(zmSceneUIInfo == null) {
            if(sceneUIInfo != null && sceneUIInfo.isSceneEnabled()) {
                zmSceneUIInfo = sceneUIInfo;
            } else {
                boolean isImmersiveModeOn = ConfContextManager.getInstance()
                        .getConfContext()
                        .isImmerseModeOn();
                ZmMainSceneUIInfo mainSceneUIInfo = isImmersiveModeOn ?
                        new ZmMainSceneUIInfo(5,null) :
                        new ZmMainSceneUIInfo(1,null);
                zmSceneUIInfo = new ZmSceneUIInfo(2, mainSceneUIInfo);
            }
        }
        return zmSceneUIInfo;
    }
}
