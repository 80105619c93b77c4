/*
 * Wraps any adapter so that row 0 is the refresh header, the added header views follow, then the
 * adapter's rows, then one footer. Touch handling grows the header on downward drags while the
 * list is at its top; on release past the header's refreshHeight it sets the header refreshing and
 * calls onRefresh, and the caller ends that with refreshComplete. When scrolling settles with the
 * last visible position near the end, it shows the footer and calls onLoadMore, and isLoadingData
 * blocks further calls until loadMoreComplete. The refresh header's state is shared: while it is
 * refreshing, load more does not start and a drag does not move the header.
 */
package com.lanravan.mjkdoctorapp.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with pull to refresh (a drag down at the top past the header's height) and load
 * more (reaching the last row when the list stops scrolling), plus header views above the rows.
 */
public class XRecyclerView extends RecyclerView {
    /**
     * Types below zero stay clear of adapter types 0 and up. Header view i gets TYPE_HEADER_BASE -
     * i (-100, -101, ...), which never meets -1 or -2.
     */
    private static final int TYPE_REFRESH_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_HEADER_BASE = -100;

    private final List<View> headerViews = new ArrayList<>();
    private ArrowRefreshHeader refreshHeader;
    private TextView footerView;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    /**
     * -1 means no gesture is tracked; the end of each gesture sets it back.
     */
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Created here so they exist before setAdapter; WrapAdapter hands out these same view
        // objects as rows.
        refreshHeader = new ArrowRefreshHeader(context);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setText("正在加载...");
        footerView.setVisibility(GONE);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    /**
     * A header added after setAdapter shifts every later position by one, hence the full refresh.
     */
    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return refreshHeader;
    }

    public void setArrowImageView(int resId) {
        refreshHeader.setArrowImageView(resId);
    }

    /** The progress styles are indicator animations; the header and footer show text instead. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Hiding the footer here covers a load that is showing; onScrollStateChanged checks the
        // flag, so no new load starts.
        if (!enabled) {
            footerView.setVisibility(GONE);
        }
    }

    /**
     * A running refresh moves to STATE_DONE, which stamps the time; any other state is left as it
     * is. The header collapses in every case.
     */
    public void refreshComplete() {
        if (refreshHeader.getState() == ArrowRefreshHeader.STATE_REFRESHING) {
            refreshHeader.setState(ArrowRefreshHeader.STATE_DONE);
        }
        refreshHeader.setVisibleHeight(0);
    }

    public void loadMoreComplete() {
        // Clearing the guard lets the next idle scroll near the end ask for more.
        isLoadingData = false;
        footerView.setVisibility(GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        // Each change of the inner adapter becomes a full notifyDataSetChanged on the wrapper,
        // since inner positions are offset by the header count and ranges would otherwise need
        // shifting.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                wrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                wrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                wrapAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load more starts only when the list has come to rest, a listener is set, no load is
        // running, load more is enabled and no refresh is running.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData || !loadingMoreEnabled
                || refreshHeader.getState() == ArrowRefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int last;
        // GridLayoutManager is a LinearLayoutManager subclass, so grids take this branch too.
        // Other layout managers never trigger load more.
        if (layoutManager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid gives one last visible position per span; the largest is used.
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            last = into[0];
            for (int value : into) {
                last = Math.max(last, value);
            }
        } else {
            return;
        }
        // Counts are of the wrapper's rows, footer included, so count - 2 is the last inner row.
        // Example: refresh header, no header views and 10 rows give 12, and load more fires once
        // position 10, the tenth row, is visible.
        if (layoutManager.getItemCount() > 0 && last >= layoutManager.getItemCount() - 2) {
            isLoadingData = true;
            footerView.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds lastY when no gesture is tracked, so the first delta is measured from this
        // gesture's own first event and not from -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move adds half the finger's travel to the header: one 390 px move adds 195
                // px, past the 120 px refreshHeight of a density-2.0 screen, so the state becomes
                // release-to-refresh.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The height test lets an upward drag shrink a header that is already showing,
                // while an upward scroll with the header collapsed goes to the list.
                if (pullRefreshEnabled && isOnTop()
                        && refreshHeader.getState() != ArrowRefreshHeader.STATE_REFRESHING
                        && (deltaY > 0 || refreshHeader.getVisibleHeight() > 0)) {
                    refreshHeader.setVisibleHeight(refreshHeader.getVisibleHeight() + (int) (deltaY / 2));
                    refreshHeader.setState(refreshHeader.getVisibleHeight() > refreshHeader.refreshHeight
                            ? ArrowRefreshHeader.STATE_RELEASE_TO_REFRESH : ArrowRefreshHeader.STATE_NORMAL);
                    // Returning false keeps the list from also scrolling by this move.
                    return false;
                }
                break;
            // UP, CANCEL and any other action end the gesture. A header past its threshold turns
            // refreshing and settles at refreshHeight, a header short of it collapses, and a
            // refresh already running keeps its height.
            default:
                lastY = -1;
                if (pullRefreshEnabled && refreshHeader.getState() == ArrowRefreshHeader.STATE_RELEASE_TO_REFRESH) {
                    refreshHeader.setState(ArrowRefreshHeader.STATE_REFRESHING);
                    refreshHeader.setVisibleHeight(refreshHeader.refreshHeight);
                    if (loadingListener != null) {
                        loadingListener.onRefresh();
                    }
                } else if (refreshHeader.getState() != ArrowRefreshHeader.STATE_REFRESHING) {
                    refreshHeader.setVisibleHeight(0);
                }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The first rows show from the top. canScrollVertically(-1) does not tell it: the refresh header
     * (height 0 until pulled) counts as a row above them, and is left out when a header view has focus.
     */
    private boolean isOnTop() {
        View first = getChildAt(0);
        // Position 0 is the refresh header, so the top is reached when the first laid-out child is
        // position 0 or 1 and its top is not above the padding. With no children the list counts
        // as at its top.
        return first == null || getChildAdapterPosition(first) <= 1 && first.getTop() >= getPaddingTop();
    }

    /** Puts the refresh header, the header views and the footer around the given adapter. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        private int headers() {
            // One slot for the refresh header plus one per header view.
            return 1 + headerViews.size();
        }

        @Override
        public int getItemCount() {
            // The trailing 1 is the footer row, counted even while the footer view is GONE.
            return headers() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headers()) {
                // Position 1 is header view 0 with type -100, position 2 is header view 1 with
                // -101.
                return TYPE_HEADER_BASE - (position - 1);
            }
            int inner = position - headers();
            if (inner < adapter.getItemCount()) {
                return adapter.getItemViewType(inner);
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = footerView;
            } else if (viewType <= TYPE_HEADER_BASE && TYPE_HEADER_BASE - viewType < headerViews.size()) {
                view = headerViews.get(TYPE_HEADER_BASE - viewType);
            } else {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            // The same view objects are handed out each time a holder is made, so a view still
            // under an earlier parent is detached first; Android refuses to add a view that
            // already has a parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int inner = position - headers();
            // Only inner rows are bound, at their position less the header count; header and
            // footer views carry their own content.
            if (position >= headers() && inner < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, inner);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            int position = holder.getLayoutPosition();
            // Header and footer rows span the full width in a staggered grid.
            boolean wrapped = position < headers() || position >= headers() + adapter.getItemCount();
            if (wrapped && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        boolean wrapped = position < headers() || position >= headers() + adapter.getItemCount();
                        // In a grid, wrapped rows take every span and inner rows one span each.
                        return wrapped ? grid.getSpanCount() : 1;
                    }
                });
            }
        }
    }
}
