/*
 * Builds a full-width popup from the pop_share layout, shown at the bottom of the activity's
 * window. It forwards each row tap, as an index into ITEMS, to the listener given to
 * setItemClickListener.
 */
package com.lanravan.mjkdoctorapp.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanravan.mjkdoctorapp.R;

/**
 * The share sheet at the bottom of the screen. Its rows report their position to the listener:
 * 0 WeChat, 1 WeChat Moments, 2 QQ, 3 Sina Weibo, 4 cancel. The sheet stays open until dismiss.
 */
public class BottomPopupOption {
    /**
     * The order here fixes the position each row reports, so reordering it changes what listeners
     * receive.
     */
    private static final int[] ITEMS = {R.id.share_weixin, R.id.share_circle, R.id.share_qq, R.id.share_sina, R.id.share_cancel};

    private Activity activity;
    private PopupWindow popupWindow;
    private onPopupWindowItemClickListener itemClickListener;

    public interface onPopupWindowItemClickListener {
        void onItemClick(int position);
    }

    public BottomPopupOption(Activity activity) {
        this.activity = activity;
    }

    public void setItemClickListener(onPopupWindowItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void showPopupWindow() {
        // Each call inflates a new view and replaces popupWindow, so dismiss reaches only the most
        // recent popup.
        View view = View.inflate(activity, R.layout.pop_share, null);
        for (int i = 0; i < ITEMS.length; i++) {
            final int position = i;
            view.findViewById(ITEMS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set or replaced after the
                    // popup opens.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // A background together with outside-touchable lets a touch outside the sheet close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.AlertChooserAnimation1);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
