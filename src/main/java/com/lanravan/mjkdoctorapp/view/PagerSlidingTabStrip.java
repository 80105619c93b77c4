/*
 * Mirrors a ViewPager's pages as a row of text tabs inside a horizontal scroll view, keeping
 * currentPosition in step with the pager both ways. A tab tap sets the pager's item. The pager's
 * page-selected callback recolours the tabs, redraws the underline and scrolls the chosen tab
 * toward the centre. setViewPager must come first, since notifyDataSetChanged and every tab click
 * read pager.
 */
package com.lanravan.mjkdoctorapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravan.mjkdoctorapp.R;

/**
 * Tabs over a ViewPager: one tab per page titled by the adapter's page title, the current one
 * coloured and underlined; a tap on a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    private int currentPosition = 0;
    private int indicatorHeight;
    private int textColor;
    private int selectedColor;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to at least the strip's width, which gives weighted tabs
        // room to share when there are few.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Lets onDraw run so the underline is painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        textColor = getResources().getColor(R.color.text_dark);
        selectedColor = getResources().getColor(R.color.colorPrimary);
        indicatorPaint.setColor(selectedColor);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // A pager without an adapter has no count or titles to build tabs from, so it is refused
        // up front.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTabs();
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Puts the tab's centre at the strip's centre: with a 1080 px strip and a tab
                    // at left 900 that is 200 wide, the target is 900 − (1080 − 200) / 2 = 460.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab from the adapter, so call it again after the page count or titles
        // change.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        // A few tabs share the width; many tabs scroll.
        boolean fill = count <= 4;
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    getResources().getDisplayMetrics());
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Zero width with equal weights splits the strip evenly; otherwise each tab wraps its
            // title and the row may scroll.
            LinearLayout.LayoutParams params = fill
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, params);
        }
        // Resyncs the selection with the pager, since no page-selected event fires for the page
        // already showing.
        currentPosition = pager.getCurrentItem();
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == currentPosition ? selectedColor : textColor);
        }
        // Redraws so onDraw moves the underline to the new current tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null when there are no tabs or the position is out of range, and no
        // underline is drawn then.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        int height = getHeight();
        // Tab edges are in content coordinates, matching the scroll view's translated canvas, so
        // the underline scrolls with its tab.
        canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, indicatorPaint);
    }
}
