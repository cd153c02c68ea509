package com.belrozo.videobox.confapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native meeting engine's conference apps: the apps that see the meeting in real
 * time and the users who run each, in plain fields that the launcher and the tests set. A request
 * for the list goes out unless the list is held already; the answer comes later, as the engine
 * reports it.
 */
public class CmmConfAppMgr {

    @NonNull
    public final List<ConfAppItemHelper> appItemHelpers = new ArrayList<>();

    /** The list is held already, so a request sends nothing. */
    public boolean listHeld;
    /** The list that arrived could not be read. */
    public boolean listFailed;
    public int requests;
    public boolean tipShowed;

    @NonNull
    public List<ConfAppItemHelper> getConfAppItemHelpers(boolean withUsers) {
        return appItemHelpers;
    }

    /**
     * Returns true when a request went out and its answer is to be waited for.
     */
    public boolean requestConfAppList() {
        if (listHeld) {
            return false;
        }
        requests++;
        return true;
    }

    /**
     * Reads the list that arrived; false when it could not be read.
     */
    public static boolean prepareForAnalysis(boolean refresh) {
        return !ConfContextManager.getInstance().getConfMgr().getConfAppMgr().listFailed;
    }

    /** The one-time tip about the apps may show. */
    public boolean canShow() {
        return !tipShowed;
    }

    public void setTipShowed(boolean showed) {
        tipShowed = showed;
    }

    public static class ConfAppItemHelper {
        @NonNull
        private final ConfAppProtos.ConfAppItem confAppItem;
        @NonNull
        public final List<UserInfo> userInfos = new ArrayList<>();
        @Nullable
        private String iconLocalPath;

        public ConfAppItemHelper(@NonNull ConfAppProtos.ConfAppItem confAppItem) {
            this.confAppItem = confAppItem;
        }

        @NonNull
        public ConfAppProtos.ConfAppItem getConfAppItem() {
            return confAppItem;
        }

        @NonNull
        public List<UserInfo> getUserInfos() {
            return userInfos;
        }

        public void setIconLocalPath(@Nullable String iconLocalPath) {
            this.iconLocalPath = iconLocalPath;
        }

        /** The app's icon once saved on the device. */
        @NonNull
        public AvatarView.AvatarOptions getAvatarParamsBuilder() {
            return new AvatarView.AvatarOptions().setPath(iconLocalPath);
        }
    }

    public static class UserInfo {
        @Nullable
        private final String displayName;
        @Nullable
        private final String avatarPath;

        public UserInfo(@Nullable String displayName, @Nullable String avatarPath) {
            this.displayName = displayName;
            this.avatarPath = avatarPath;
        }

        @Nullable
        public String getDisplayName() {
            return displayName;
        }

        @NonNull
        public AvatarView.AvatarOptions getAvatarParamsBuilder() {
            return new AvatarView.AvatarOptions().setPath(avatarPath);
        }
    }
}
