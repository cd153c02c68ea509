package com.belrozo.videobox.confapp.meeting.immersive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import us.zoom.androidlib.app.ZMActivity;

/**
 * The pages of the immersive scene over the meeting's video. Locked, it keeps its page and is not
 * swiped to the gallery.
 */
public class ZmImmersiveViewPager extends ViewPager {

    public ZmImmersiveViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyView(@NonNull ZMActivity activity) {
        setVisibility(View.VISIBLE);
    }

    public void destroyView() {
        setVisibility(View.GONE);
        setEnabled(true);
    }

    public void lockImmersiveGalleryView(boolean lock) {
        setEnabled(!lock);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isEnabled() && super.onTouchEvent(ev);
    }
}
