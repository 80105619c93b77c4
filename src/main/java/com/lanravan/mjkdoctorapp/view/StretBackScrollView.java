/*
 * Forwards each scroll offset change to one optional listener after the base class has handled it.
 * setScrollViewListener replaces any earlier listener, and null stops the reports.
 */
package com.lanravan.mjkdoctorapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll to its ScrollViewListener (the details page fades its
 * title bar in with it).
 */
public class StretBackScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public StretBackScrollView(Context context) {
        super(context);
    }

    public StretBackScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StretBackScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // The listener gets this view plus the new and previous offsets in pixels, so it can
            // work out the scroll delta itself.
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy);
    }
}
