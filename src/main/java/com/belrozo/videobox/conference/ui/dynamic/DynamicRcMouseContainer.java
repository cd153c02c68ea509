/*
 * Lets the user drag a small remote-control pointer view inside its container and reports its
 * position to the scene model. A touch listener records a grip offset on press. On each drag step
 * it rewrites the view's ConstraintLayout margins through clampPosition, which keeps the view
 * inside the container, and it posts delayed reportPosition calls on the handler. bindViews must
 * run first, and release drops the view along with any pending reports.
 */
package com.belrozo.videobox.conference.ui.dynamic;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.conference.ui.controls.dynamic.LayoutHost;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.ConfContextViewModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneModel;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.videomeetings.R;

public class DynamicRcMouseContainer extends DynamicView {

    /**
     * Found in bindViews by the rc_mouse id and cleared in release; setPosition, setViewVisible,
     * reportPosition and clampPosition return early while it is null.
     */
    @Nullable
    View rcMouseView;

    /**
     * Grip offset, set on each ACTION_DOWN and subtracted from the raw finger position on every
     * ACTION_MOVE.
     */
    private float touchOffsetX;
    private float touchOffsetY;

    /**
     * Wall-clock time of the last drag step that scheduled a report, used to keep drag reports
     * more than 200 ms apart.
     */
    private long lastMoveTime;


    @NonNull
    private Handler handler = new Handler();


    public DynamicRcMouseContainer(@NonNull LayoutHost layoutHost) {
        super(layoutHost);
    }


    @Override
    public void refresh() {

    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmDynamicRcMouseConstainer";
    }

    /**
     * Sends nothing unless the activity reference, the view and a ConfContextViewModel exist and
     * the conference is both viewing a share and remotely controlling it. The position is the
     * view's left and top as read when the delayed runnable runs, so it reflects the latest layout
     * pass rather than the touch that scheduled it.
     */
    private void reportPosition() {
        if (activityRef == null || rcMouseView == null) {
            return;
        }

        ZMActivity activity = activityRef.get();
        ConfContextViewModel confContextViewModel = (ConfContextViewModel) ViewModelManager.getInstance().getViewModel(activity, ConfContextViewModel.class.getName());
        if (confContextViewModel == null) {
            return;
        }

        if (!confContextViewModel.getConfState().isViewingShare() || !confContextViewModel.getConfState().getRemoteControlState().isControlling()) {
            return;
        }

        float x = rcMouseView.getLeft();
        float y = rcMouseView.getTop();

        SceneModel sceneModel = (SceneModel) ViewModelManager.getInstance().getViewModel(activity, SceneModel.class.getName());
        if (sceneModel != null){
            sceneModel.updateRcMousePosition(x, y);
        }
    }

    @Override
    public void release() {
        if (initialized) {
            rcMouseView = null;
            // Drops every pending reportPosition runnable so none runs after the view reference is
            // cleared.
            handler.removeCallbacksAndMessages(null);
        }
        super.release();
    }

    @Override
    public void bindViews(@NonNull ViewGroup root, int viewId) {
        super.bindViews(root, viewId);

        rcMouseView = root.findViewById(R.id.rc_mouse);

        rcMouseView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // Still returns true with no container, so the gesture stays consumed but the view
                // does not move.
                if (containerView == null) {
                    return true;
                }
                ZMLog.d(getLogTag(), "onTouch() called with: v = [" + v + "], event = [" + event + "]");
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    int[] location = new int[2];
                    rcMouseView.getLocationOnScreen(location);
                    int[] parentLocation = new int[2];
                    containerView.getLocationOnScreen(parentLocation);
                    // Offset of the touch point from the view's top-left, less the parent's own
                    // place on screen, as the margins count from the parent. Move events subtract
                    // it so the view keeps the same grip instead of jumping its corner under the
                    // finger.
                    touchOffsetX = event.getRawX() - location[0] + parentLocation[0];
                    touchOffsetY = event.getRawY() - location[1] + parentLocation[1];

                    ZMLog.d(getLogTag(), "onTouch: mClickXRelativeToRCFloatView " + touchOffsetX + ", mClickYRelativeToRCFloatView " + touchOffsetY);
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // New margin is the finger's screen position minus the grip offset; for
                    // example rawX 500 with touchOffsetX 30 gives left 470.
                    int left = (int) (event.getRawX() - touchOffsetX);
                    int top = (int) (event.getRawY() - touchOffsetY);

                    boolean modified = clampPosition(left, top);

                    // Report the position at most once per 200 ms while dragging
                    long curMillisTime = System.currentTimeMillis();
                    // Schedules a report only when the margins changed and more than 200 ms passed
                    // since the last scheduled one, so moves inside that window schedule nothing;
                    // ACTION_UP always schedules a final report.
                    if (modified && curMillisTime - lastMoveTime > 200) {
                        lastMoveTime = curMillisTime;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                reportPosition();
                            }
                        }, 200);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reportPosition();
                        }
                    }, 200);
                }
                // Consuming ACTION_DOWN is what lets the MOVE and UP events of the same gesture
                // reach this listener.
                return true;
            }
        });
    }

    public void setPosition(float left, float top) {
        if (rcMouseView == null) {
            return;
        }

        View parent = (View) rcMouseView.getParent();
        if (parent == null) {
            return;
        }

        int[] location = new int[2];
        parent.getLocationOnScreen(location);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rcMouseView.getLayoutParams();
        params.leftMargin = (int) left;
        params.topMargin = (int) top;
        rcMouseView.setLayoutParams(params);
    }

    public void setViewVisible(boolean visible) {
        if(activityRef == null){
            return;
        }

        if (rcMouseView == null)
            return;

        // Showing puts the view's top-left corner at the container centre, for example left 960
        // and top 540 in a 1920 by 1080 container.
        if (visible) {
            int width = containerView.getWidth();
            int height = containerView.getHeight();

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rcMouseView.getLayoutParams();
            params.topMargin = height / 2;
            params.leftMargin = width / 2;

            rcMouseView.setLayoutParams(params);
            rcMouseView.setVisibility(View.VISIBLE);
        } else {
            rcMouseView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when the stored margins change. The view is measured with an unbounded
     * AT_MOST spec for its natural size, so a 100 px wide view at left 950 in a 1000 px container
     * is pulled back to 900. The right and bottom checks run after the zero checks, so a view
     * larger than the container ends with a negative margin.
     */
    boolean clampPosition(int left, int top) {
        ZMLog.d(getLogTag(), "correctPostion() called with: x = [" + left + "], y = [" + top + "]");

        if (rcMouseView == null || containerView == null) {
            return false;
        }

        int spec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST);
        rcMouseView.measure(spec, spec);
        int childWidth = rcMouseView.getMeasuredWidth();
        int childHeight = rcMouseView.getMeasuredHeight();
        int parentWidth = containerView.getWidth();
        int parentHeight = containerView.getHeight();


        if (left < 0) {
            left = 0;
        }

        if (top < 0) {
            top = 0;
        }

        if (left + childWidth > parentWidth) {
            left = parentWidth - childWidth;
        }

        if (top + childHeight > parentHeight) {
            top = parentHeight - childHeight;
        }

        ConstraintLayout.LayoutParams rcLayoutParams = (ConstraintLayout.LayoutParams) rcMouseView.getLayoutParams();
        if (rcLayoutParams == null) {
            return false;
        }

        // Unchanged margins skip setLayoutParams and tell the drag handler not to schedule a
        // report.
        if (rcLayoutParams.topMargin == top && rcLayoutParams.leftMargin == left) {
            return false;
        } else {
            rcLayoutParams.topMargin = top;
            rcLayoutParams.leftMargin = left;
            rcMouseView.setLayoutParams(rcLayoutParams);
            return true;
        }
    }
}
