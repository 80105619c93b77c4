/*
 * Holds the pull-to-refresh state and shows it as status text, stamping the clock time on the time
 * line when a refresh is done. The owning list drives it: it sets the visible height as the finger
 * moves, compares that height with refreshHeight to choose between STATE_NORMAL and
 * STATE_RELEASE_TO_REFRESH, and sets STATE_REFRESHING and STATE_DONE around the refresh itself.
 */
package com.lanravan.mjkdoctorapp.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The pull-to-refresh header of XRecyclerView: an arrow, the state text and the last refresh
 * time. Its height follows the pull; it is 0 while idle.
 */
public class ArrowRefreshHeader extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private final ImageView arrow;
    private final TextView status;
    private final TextView time;
    private int state = STATE_NORMAL;
    /**
     * Pull distance in pixels past which letting go starts a refresh: 60 dp, so 120 px on a
     * density-2.0 screen. It is package-private so the list in this package can compare against
     * it.
     */
    final int refreshHeight;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        arrow = new ImageView(context);
        status = new TextView(context);
        time = new TextView(context);
        time.setVisibility(GONE);
        addView(arrow);
        addView(status);
        addView(time);
        // Height 0 keeps the header collapsed until a pull sets it. getVisibleHeight reads these
        // params, so they must be set before either height method is used.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    public void setArrowImageView(int resId) {
        arrow.setImageResource(resId);
    }

    public void setRefreshTimeVisible(boolean visible) {
        time.setVisibility(visible ? VISIBLE : GONE);
    }

    public int getState() {
        return state;
    }

    /**
     * Stores the state before changing the text, so getState matches the call even for an unknown
     * value, which gets the pull-down text. Only STATE_DONE writes the time line, as HH:mm of the
     * current clock.
     */
    public void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                status.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                status.setText("正在刷新...");
                break;
            case STATE_DONE:
                status.setText("刷新完成");
                time.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
                break;
            default:
                status.setText("下拉刷新");
        }
    }

    public int getVisibleHeight() {
        return getLayoutParams().height;
    }

    public void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Negative heights clamp to 0, so an upward drag larger than the pulled height leaves the
        // header collapsed.
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }
}
