/*
 * Hosts a tablet two-pane screen: a left container for the tab's main screen and a right container
 * on which further screens are stacked, both sized by ZmUIUtils for the current orientation.
 * Screens reach the right pane either directly, through showRightFragment and showChildFragment,
 * or through fragment results whose "route_action" is open or close. Results with any other action
 * go to the subclass's handleFragmentRoute. All transactions share one back stack, where left
 * screens are entries named "back_stack_tab_root" and returnable right screens are entries named
 * "back_stack_tab_root_right". onCreateView must run first, since it caches the views and the
 * manager that every transaction method checks for null.
 */
package com.belrozo.videobox.fragment.tablet;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AnimRes;
import androidx.annotation.AnimatorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;

import us.zoom.androidlib.app.ZMFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.videomeetings.R;

/**
 * Subclasses must live in this package, because handleFragmentRoute is package-private.
 */
public abstract class TabletBaseFragment extends ZMFragment implements TabletHostFragment {

    /**
     * Left pane holding the tab's main screen; set in onCreateView.
     */
    @Nullable
    protected FragmentContainerView leftContainer;

    /**
     * Right pane on which routed screens are added one over another.
     */
    @Nullable
    protected FragmentContainerView rightContainer;

    /**
     * Root whose constraints adjustTabletLayout rewrites to size and place both panes.
     */
    @Nullable
    private ConstraintLayout rootLayout;

    /**
     * Area behind the right pane, holding the logo or a view given to setPlaceHolderView.
     */
    @Nullable
    private FrameLayout rightPlaceHolder;

    /**
     * Manager of type 2, used for every pane transaction and back stack query here; null until
     * onCreateView.
     */
    @Nullable
    protected FragmentManager fragmentManager;

    /**
     * Pops down to the newest entry named "back_stack_tab_root", keeping that entry, and falls
     * back to entry 0 if no entry has the name. For a stack of root id 3, right id 4 and right id
     * 5, it pops 5 and 4 and leaves 3. With one entry or none it does nothing.
     */
    private void popToRootTab() {
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 1) {
            int rootId = fragmentManager.getBackStackEntryAt(0).getId();
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                if ("back_stack_tab_root".equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                    rootId = fragmentManager.getBackStackEntryAt(i).getId();
                }
            }
            // Flag 0 keeps the entry with rootId itself on the stack.
            fragmentManager.popBackStackImmediate(rootId, 0);
        }
    }

    /**
     * The logo is added without clearing the placeholder first; setPlaceHolderView later removes
     * it.
     */
    protected void showTabletLogo(@NonNull Context context) {
        if (rightPlaceHolder == null) {
            return;
        }
        ImageView logo = new ImageView(context);
        logo.setImageDrawable(context.getResources().getDrawable(R.drawable.zm_ic_big_logo_tablet));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        rightPlaceHolder.addView(logo, params);
    }

    public boolean goBack() {
        if (fragmentManager == null) {
            return false;
        }
        // A single remaining entry is the tab's left screen, which back must not remove.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            return false;
        }
        // With an empty back stack nothing is popped, and the caller handles back itself.
        return fragmentManager.popBackStackImmediate();
    }

    protected void showLeftFragment(@NonNull Fragment fragment) {
        // An empty tag makes replaceLeftFragment use the fragment's class name as its tag.
        replaceLeftFragment(fragment, "");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Configuration configuration = getResources().getConfiguration();
        // The layout is applied here and again on every configuration change.
        applyLayout(configuration);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyLayout(newConfig);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_tablet_base_fragment,container,false);
        rootLayout = root.findViewById(R.id.constraintLayout);
        leftContainer = root.findViewById(R.id.leftFragmentContainer);
        rightContainer = root.findViewById(R.id.rightFragmentContainer);
        rightPlaceHolder = root.findViewById(R.id.rightFragmentPlaceHolder);
        // Each transaction method returns early while this manager or the views above are still
        // null.
        fragmentManager = getFragmentManagerByType(2);
        showTabletLogo(root.getContext());
        return root;
    }

    public void refreshLayout() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Configuration configuration = activity.getResources().getConfiguration();
        applyLayout(configuration);
    }

    protected void showRightFragmentNoAnim(@NonNull Fragment fragment) {
        // Zero animation resources run the transaction without custom animations.
        addFragmentOnTop(fragment,
                0,
                0,
                0,
                0);
    }

    public void registerRouteListener(@NonNull String requestKey) {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        // Passing this as lifecycle owner ties the listener to this fragment, so results are
        // delivered only while it is started, and the listener is dropped when it is destroyed.
        fragmentManager.setFragmentResultListener(requestKey, this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                String action = result.getString("route_action");
                if ("fragment_route_open".equals(action)) {
                    openFragmentFromRoute(result);
                } else if ("fragment_route_close".equals(action)) {
                    // Close pops at most one entry, then re-applies the layout for the current
                    // configuration.
                    popTopFragment();
                    refreshLayout();
                } else {
                    // Any other action, including a missing one, goes to the subclass.
                    handleFragmentRoute(requestKey, result);
                }
            }
        });
    }

    public void setPlaceHolderView(@NonNull View view) {
        // Without the view there is no placeholder to show it in.
        if (rightPlaceHolder == null) {
            return;
        }
        rightPlaceHolder.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        rightPlaceHolder.addView(view, params);
    }

    protected void replaceLeftFragment(@NonNull Fragment fragment, @Nullable String fragmentTag) {
        if (getActivity() == null || fragmentManager == null) {
            return;
        }
        // Popping first drops the returnable right screens stacked above the last root before the
        // left screen is replaced.
        popToRootTab();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The entry is named "back_stack_tab_root" so that popToRootTab finds it. Each call pops
        // to the previous root and then adds a new one, so root entries pile up one per
        // replacement, and popToRootTab's loop picks the newest.
        fragmentTransaction
                .setReorderingAllowed(true)
                .setCustomAnimations(
                        R.anim.zm_slide_in_right,
                        R.anim.zm_fade_out,
                        R.anim.zm_fade_in,
                        R.anim.zm_slide_out_right
                )
                .replace(
                        us.zoom.androidlib.R.id.leftFragmentContainer,
                        fragment,
                        ZmStringUtils.isEmptyOrNull(fragmentTag) ? fragment.getClass().getName() : fragmentTag
                )
                .setPrimaryNavigationFragment(fragment)
                .addToBackStack("back_stack_tab_root")
                .commit();
    }

    protected void showRightFragment(@NonNull Fragment fragment) {
        addFragmentOnTop(fragment,
                R.anim.zm_slide_in_right,
                R.anim.zm_fade_out,
                R.anim.zm_fade_in,
                R.anim.zm_slide_out_right);
    }

    protected void addFragmentOnTop(@NonNull Fragment fragment,
                                    @AnimRes @AnimatorRes int enter,
                                    @AnimRes @AnimatorRes int exit,
                                    @AnimRes @AnimatorRes int popEnter,
                                    @AnimRes @AnimatorRes int popExit) {
        Activity activity = getActivity();
        if (activity == null || fragmentManager == null || rightContainer == null) {
            return;
        }
        // Clear-all-stack pops to the tab root before the new screen is added.
        boolean isClearAllStack = fragment.getArguments() != null && fragment.getArguments().getBoolean("fragment_route_args_clear_all_stack", false);
        if (isClearAllStack) {
            popToRootTab();
        }
        // Only returnable screens get a back stack entry. A screen added without one is not
        // removed by popTopFragment or goBack.
        boolean isReturnable = fragment.getArguments() != null && fragment.getArguments().getBoolean("fragment_route_args_returnable", false);
        // The route class name doubles as the fragment tag and may be null.
        String targetClassName = fragment.getArguments() == null ? null : fragment.getArguments().getString("route_classname");
        ZMLog.i("TabletBaseFragment", "addFragmentOnTop targetClassName: %s", targetClassName);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction
                .setReorderingAllowed(true)
                .setCustomAnimations(
                        enter,
                        exit,
                        popEnter,
                        popExit
                )
                .add(
                        us.zoom.androidlib.R.id.rightFragmentContainer,
                        fragment,
                        targetClassName
                );
        if (isReturnable) {
            fragmentTransaction
                    .addToBackStack("back_stack_tab_root_right");
        }
        fragmentTransaction
                .commit();
        // The commit is asynchronous, but the pane constraints are updated right away for the
        // activity's current orientation.
        boolean isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        adjustTabletLayout(isLandscape);
    }

    /**
     * Receives route results whose action is neither open nor close, together with the key they
     * were posted under.
     */
    abstract void handleFragmentRoute(@NonNull String requestKey, @NonNull Bundle result);

    public void unregisterRouteListener(@NonNull String requestKey) {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        fragmentManager.clearFragmentResultListener(requestKey);
    }

    public void openFragmentFromRoute(@NonNull Bundle arguments) {
        String targetClassName = arguments.getString("route_classname");
        try {
            // A missing class name makes Class.forName throw NullPointerException, which the catch
            // below logs like any other failure. The class needs a public no-argument constructor
            // and must be a Fragment.
            Class<?> clazz = Class.forName(targetClassName);
            Fragment fragment = (Fragment) clazz.newInstance();
            // The route bundle itself becomes the fragment's arguments, so the returnable and
            // clear-all-stack flags set by the sender reach addFragmentOnTop.
            fragment.setArguments(arguments);
            String routeAnimation = arguments.getString("route_animation");
            // Only the exact value "fragment_route_animation_none" skips animations; a missing
            // value animates.
            if ("fragment_route_animation_none".equals(routeAnimation)) {
                showRightFragmentNoAnim(fragment);
            } else {
                showRightFragment(fragment);
            }
        } catch (Exception e) {
            ZMLog.e("TabletBaseFragment", e,"onFragmentResult open fragment failed.");
        }
    }

    public void popTopFragment() {
        if (fragmentManager == null) {
            return;
        }
        // The first entry is never popped here, so the left screen stays.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate();
        }
    }

    private void applyLayout(@NonNull Configuration configuration) {
        if (leftContainer == null || rightContainer == null || rootLayout == null) {
            return;
        }
        boolean isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;

        // we do 2 container on tablet
        adjustTabletLayout(isLandscape);

        // set borders
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            leftContainer.setPadding(0, 0, 0, 0);
        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // A 1-pixel right padding separates the panes in landscape; orientations other than
            // portrait and landscape leave the padding as it was.
            leftContainer.setPadding(0, 0, 1, 0);
        }
    }

    private void adjustTabletLayout(boolean isLandscape) {
        ZmUIUtils.TabletDisplaySpec spec = ZmUIUtils.getTabletDisplayWidthSpec(getContext(), isLandscape);
        ConstraintSet set = new ConstraintSet();
        // Cloning starts from the current constraints, so only the connection and widths set below
        // change.
        set.clone(rootLayout);
        // In landscape the right pane's start margin equals the left pane's width, so the panes
        // sit side by side. In portrait the margin is 0, so the right pane covers the left one
        // from the left edge. For a left width of 400 px the margin is 400 in landscape and 0 in
        // portrait.
        set.connect(
                R.id.rightFragmentContainer,
                ConstraintSet.START,
                R.id.constraintLayout,
                ConstraintSet.START,
                isLandscape ? spec.getLeftContainerWidth() : 0);
        set.constrainWidth(
                R.id.leftFragmentContainer,
                spec.getLeftContainerWidth());
        set.constrainWidth(
                R.id.rightFragmentContainer,
                spec.getRightContainerWidth());
        set.applyTo(rootLayout);
    }

    /**
     * Shows the screen on top of the right pane, with a back stack entry so that closing it pops it.
     */
    @Override
    public void showChildFragment(@NonNull Fragment fragment) {
        // A fragment without arguments gets a new bundle; existing arguments are changed in place.
        Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
        args.putBoolean("fragment_route_args_returnable", true);
        fragment.setArguments(args);
        showRightFragment(fragment);
    }

    @Override
    public void closeChildFragment(boolean animate) {
        // The animate flag is ignored, and the pop uses the animations recorded on the back stack
        // entry.
        popTopFragment();
    }

    @Override
    public void dismissChildFragment() {
        // Same as closing: pops the top entry unless only one remains.
        popTopFragment();
    }
}
