package com.lanravan.mjkdoctorapp.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.ExtendBean;

import java.util.List;

/**
 * Single choice over ExtendBean items: a bottom sheet with one wheel of their titles, 取消 and
 * 确定; 确定 hands the item on the wheel to the ResultHandler. The list may still be null when
 * the picker is built (the screens rebuild it once the lists arrive); show does nothing then.
 */
public class SingBeanPicker {

    public interface ResultHandler {
        void handle(ExtendBean bean);
    }

    private Context context;
    private ResultHandler handler;
    private List<ExtendBean> beans;
    private boolean isLoop = true;

    public SingBeanPicker(Context context, ResultHandler handler, List<ExtendBean> beans) {
        this.context = context;
        this.handler = handler;
        this.beans = beans;
    }

    /** Whether the wheel scrolls round from the last item to the first. */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /** Opens the sheet with the wheel on the given item (the first when it is not in the list). */
    public void show(ExtendBean selected) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        String[] titles = new String[beans.size()];
        int index = 0;
        for (int i = 0; i < beans.size(); i++) {
            titles[i] = beans.get(i).getTitle();
            if (beans.get(i) == selected) {
                index = i;
            }
        }
        final NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setDisplayedValues(titles);
        wheel.setMinValue(0);
        wheel.setMaxValue(titles.length - 1);
        wheel.setWrapSelectorWheel(isLoop);
        wheel.setValue(index);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(wheel);
        sheet(context, wheels, new Runnable() {
            @Override
            public void run() {
                handler.handle(beans.get(wheel.getValue()));
            }
        });
    }

    /** The bottom sheet of both pickers: a 取消/确定 bar above the wheels; 确定 runs onSure. */
    static Dialog sheet(Context context, View wheels, final Runnable onSure) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(context.getResources().getColor(R.color.gray_color));
        TextView cancel = button(context, "取消", R.color.text_gray);
        TextView sure = button(context, "确定", R.color.colorPrimary);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(sure);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure.run();
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(context.getResources().getColor(color));
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
