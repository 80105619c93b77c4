/*
 * Takes vertical drags that begin while the view sits at its top and turns them into a taller
 * header by editing the header's layout height. Those moves are consumed, so the content does not
 * scroll meanwhile. Release or cancel animates the height back to the value captured at the first
 * pull. Every other touch falls through to normal ScrollView handling.
 */
package com.lanravan.mjkdoctorapp.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView whose header (the first view inside its content) stretches when the list is pulled
 * down at the top, and springs back to its height on release.
 */
public class BounceZoomScrollView extends ScrollView {
    /** Share of the finger's travel the header grows by. */
    private static final float DAMPING = 0.5f;
    /** The header grows at most by this share of its own height. */
    private static final float MAX_ZOOM = 0.6f;

    private View zoomView;
    private int zoomHeight;
    private float startY;
    private boolean pulling;

    public BounceZoomScrollView(Context context) {
        super(context);
    }

    public BounceZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With the platform overscroll effect off, the growing header is the only feedback at the
        // top edge.
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                // A missing or empty content layout leaves zoomView null, and onTouchEvent then
                // acts as a plain ScrollView.
                zoomView = content.getChildAt(0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    // A pull only starts when the view is scrolled fully to the top; otherwise the
                    // move scrolls as usual.
                    if (getScrollY() != 0) {
                        break;
                    }
                    pulling = true;
                    startY = ev.getY();
                    // The resting height is read once, on the first pull, and reused as the target
                    // for every later bounce.
                    if (zoomHeight == 0) {
                        zoomHeight = zoomView.getHeight();
                    }
                }
                // Example: a 200 px header with the finger 100 px below startY gives distance 50
                // and height 250. The cap is 200 × 0.6 = 120, so the height stops at 320 once the
                // finger is 240 px down.
                float distance = (ev.getY() - startY) * DAMPING;
                // Moving back above the start point ends the pull and restores the height, letting
                // the ScrollView scroll again.
                if (distance <= 0) {
                    pulling = false;
                    setZoomHeight(zoomHeight);
                    break;
                }
                setZoomHeight(zoomHeight + (int) Math.min(distance, zoomHeight * MAX_ZOOM));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    bounceBack();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        // A header not yet laid out reports height 0, and nothing is resized in that case.
        if (zoomHeight == 0) {
            return;
        }
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        lp.height = height;
        zoomView.setLayoutParams(lp);
    }

    private void bounceBack() {
        ValueAnimator animator = ValueAnimator.ofInt(zoomView.getHeight(), zoomHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
