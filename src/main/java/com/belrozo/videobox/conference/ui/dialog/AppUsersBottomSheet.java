/*
 * Shows, in a bottom sheet, the users of one conference app chosen by position, with an app header
 * row above them. onViewCreated first calls loadAppItem, which looks up the app helper from the
 * conference app manager using the "postion" argument and hands the helper and its user list to
 * the adapter. It then attaches the adapter to the RecyclerView and sends back-button clicks to
 * the subclass's onBackClicked. The adapter puts the header at position 0 and each user one row
 * lower, so adapter positions and data indices always differ by one. Subclasses can push icon path
 * updates into the held helper and then redraw the header row.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmConfAppMgr.ConfAppItemHelper;
import com.belrozo.videobox.confapp.CmmConfAppMgr.UserInfo;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.model.data.IconUpdateEvent;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMBaseBottomSheetFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.pinnedsectionrecyclerview.BaseRecyclerViewAdapter;
import us.zoom.videomeetings.R;

public abstract class AppUsersBottomSheet extends ZMBaseBottomSheetFragment {

    private @Nullable
    RecyclerView recyclerView;
    private @Nullable
    View backButton;
    private @Nullable
    ConfAppItemHelper appItemHelper;
    /**
     * Starts empty and is replaced by the helper's own list once loadAppItem finds a helper.
     */
    @NonNull
    List<UserInfo> userInfos = new ArrayList<>();

    /**
     * Created together with the fragment, so it already exists when loadAppItem gives it a helper
     * and data.
     */
    @NonNull
    UsersAdapter adapter = new UsersAdapter(getContext());


    /**
     * Each early return leaves appItemHelper null and the adapter without a helper, so the header
     * row binds nothing.
     */
    private void loadAppItem() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // The key is spelled exactly like this and must match the caller's arguments;
        // Bundle.getInt returns 0 when the key is absent, which selects the first helper.
        int pos = args.getInt("postion");
        CmmConfAppMgr confAppMgr = ConfContextManager.getInstance().getConfMgr().getConfAppMgr();
        if (confAppMgr == null) {
            return;
        }

        // The position argument is an index into this list, so it only picks the right app if the
        // caller counted against the same list.
        List<ConfAppItemHelper> helpers = confAppMgr.getConfAppItemHelpers(true);

        // A pos past the end of the list, after an app was removed, finds no helper.
        this.appItemHelper = pos < helpers.size() ? helpers.get(pos) : null;
        if (appItemHelper == null) {
            return;
        }
        // The adapter gets the helper before the data, so any header bind caused by setData can
        // already see the app.
        userInfos = appItemHelper.getUserInfos();
        adapter.setAppItemHelper(appItemHelper);
        adapter.setData(userInfos);
    }

    /**
     * Only applies when the event's app id matches the held helper; a null or empty path is
     * ignored so the current icon path stays. This changes only the helper, and the caller must
     * use refreshFirstItem to redraw the header.
     */
    protected void updateIconPath(@NonNull IconUpdateEvent updateEvent) {
        if (appItemHelper != null && appItemHelper.getConfAppItem().getId().equals(updateEvent.getAppId())) {
            String path = updateEvent.getIconPath();
            if (ZmStringUtils.isEmptyOrNull(path)) {
                return;
            }
            appItemHelper.setIconLocalPath(path);
        }
    }

    /**
     * Position 0 is always the header row, so this rebinds only the app icon and notice text and
     * leaves the user rows alone.
     */
    protected void refreshFirstItem() {
        adapter.notifyItemChanged(0);
    }

    @Override
    protected View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_app_users_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before setAdapter so the adapter already holds the helper and users when it is
        // attached.
        loadAppItem();
        this.recyclerView = view.findViewById(R.id.recyclerViewUsers);
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // RecyclerView rejects setHasStableIds once an adapter has observers, so stable ids
            // must be turned on here, before setAdapter registers the RecyclerView as an observer.
            if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
                recyclerView.setItemAnimator(null);
                adapter.setHasStableIds(true);
            }
            recyclerView.setAdapter(adapter);
        }
        backButton = view.findViewById(R.id.btnBack);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        }
    }

    /**
     * Subclasses decide what the back button does; this class only forwards the click.
     */
    protected abstract void onBackClicked();

    /**
     * Binds the header row: the app name is formatted into the notice string and the helper's
     * avatar parameters drive the icon. Nothing is bound if the helper or either view is missing.
     */
    private static class AppHeaderViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        private final @Nullable
        AvatarView iconView;
        private final @Nullable
        TextView infoView;

        public AppHeaderViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imgAppIcon);
            infoView = itemView.findViewById(R.id.txtAppInfo);
        }

        public void bindAppItem(ConfAppItemHelper itemHelper) {
            if (itemHelper == null || iconView == null || infoView == null) {
                return;
            }
            ConfAppProtos.ConfAppItem appItem = itemHelper.getConfAppItem();
            infoView.setText(VideoBoxApplication.getNonNullInstance().getString(R.string.zm_third_app_notice_list_people_top_133459, appItem.getName()));
            iconView.show(itemHelper.getAvatarParamsBuilder());
        }

    }

    private static class UserViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {

        @Nullable TextView nameView;
        @Nullable AvatarView avatarView;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            this.avatarView = itemView.findViewById(R.id.imgUserIcon);
            this.nameView = itemView.findViewById(R.id.txtUserName);
        }

        /**
         * The avatar is always shown for a non-null user, but the name is only set when the
         * display name is non-empty.
         */
        public void bindUser(@Nullable UserInfo userInfo) {
            if (userInfo == null || nameView == null || avatarView == null) {
                return;
            }
            if (!ZmStringUtils.isEmptyOrNull(userInfo.getDisplayName())) {
                this.nameView.setText(userInfo.getDisplayName());
            }
            this.avatarView.show(userInfo.getAvatarParamsBuilder());
        }
    }

    /**
     * Wraps the user list behind one header row: data index i is shown at adapter position i + 1.
     */
    public static class UsersAdapter extends BaseRecyclerViewAdapter<UserInfo> {

        public UsersAdapter(Context context) {
            super(context);
        }

        @Nullable
        private ConfAppItemHelper appItemHelper;

        public void setAppItemHelper(@Nullable ConfAppItemHelper appItemHelper) {
            this.appItemHelper = appItemHelper;
        }

        // one extra row for the app header at position 0
        @Override
        public int getItemCount() {
            return super.getItemCount() + 1;
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public @NonNull
        BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType 1 comes from getItemViewType only for position 0, so exactly one header
            // holder is created per header row.
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.zm_app_users_bottom_sheet_header, parent, false);
                return new AppHeaderViewHolder(view);
            }
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zm_app_with_real_time_access_people_item, parent, false);
            return new UserViewHolder(view);
        }

        /**
         * Maps an adapter position to a data index by subtracting one. Example: with 3 users
         * getItemCount is 4, positions 1 to 3 return mData[0] to mData[2], and position 0 (the
         * header) or 4 returns null.
         */
        @Override
        public @Nullable
        UserInfo getItem(int position) {
            if (mData == null) {
                return null;
            }
            if (position > getItemCount() - 1 || position <= 0) {
                return null;
            }
            return mData.get(position - 1);
        }

        /**
         * Takes a data index, not a position, so the row to redraw is index + 1. Example: updating
         * index 0 redraws adapter position 1.
         */
        @Override
        public void update(int index, UserInfo info) {
            if (mData == null || index > mData.size() - 1 || index < 0) {
                return;
            }
            mData.set(index, info);
            notifyItemChanged(index + 1);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            ZMLog.i("ZmBaseAppUsersBottomSheet", "Performance, onBindViewHolder " + position);
            // Position 0 always gets header view type 1 from getItemViewType, so its holder is the
            // AppHeaderViewHolder built in onCreateViewHolder.
            if (position == 0) {
                AppHeaderViewHolder headerViewHolder = (AppHeaderViewHolder) holder;
                headerViewHolder.bindAppItem(appItemHelper);
                return;
            }
            if (holder instanceof UserViewHolder) {
                UserViewHolder userViewHolder = (UserViewHolder) holder;
                UserInfo userInfo = getItem(position);
                userViewHolder.bindUser(userInfo);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // 1 selects the header layout and 2 the user row layout in onCreateViewHolder.
            return position == 0 ? 1 : 2;
        }
    }
}
