/*
 * Builds a bottom-sheet dialog in code. The Builder collects an optional title, clickable items
 * and an optional negative item. show() lays them out as full-width text rows in a vertical
 * LinearLayout, pins the window to the bottom of the screen and shows it. Each clickable row
 * passes the chooser to its listener, and no row dismisses the dialog by itself, so a listener
 * that should close the sheet must call dismiss on the chooser it gets.
 */
package com.lanravan.mjkdoctorapp.alertchooser;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravan.mjkdoctorapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet: a title, a row per item and a negative item below them. Each row calls its
 * listener, which decides whether to dismiss.
 */
public class AlertChooser extends Dialog {

    public interface OnItemClickListener {
        void OnItemClick(AlertChooser chooser);
    }

    /**
     * Private, so only the Builder creates choosers. The title feature is dropped here, before any
     * content is set, as Android requires.
     */
    private AlertChooser(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private String title;
        /**
         * items and listeners are parallel lists kept the same length by addItem, so row i uses
         * listener i.
         */
        private final List<String> items = new ArrayList<>();
        private final List<OnItemClickListener> listeners = new ArrayList<>();
        private String negative;
        private OnItemClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addItem(String item, OnItemClickListener listener) {
            items.add(item);
            listeners.add(listener);
            return this;
        }

        public Builder setNegativeItem(String item, OnItemClickListener listener) {
            negative = item;
            negativeListener = listener;
            return this;
        }

        public AlertChooser show() {
            final AlertChooser chooser = new AlertChooser(context);
            LinearLayout sheet = new LinearLayout(context);
            sheet.setOrientation(LinearLayout.VERTICAL);
            // The gray background shows through the 1-pixel bottom margins between white rows as
            // divider lines.
            sheet.setBackgroundColor(context.getResources().getColor(R.color.gray_color));
            if (title != null) {
                // The title row gets no listener, so tapping it does nothing.
                TextView titleView = row(title, null, chooser);
                titleView.setTextColor(context.getResources().getColor(R.color.text_gray));
                sheet.addView(titleView);
            }
            for (int i = 0; i < items.size(); i++) {
                sheet.addView(row(items.get(i), listeners.get(i), chooser));
            }
            if (negative != null) {
                TextView negativeView = row(negative, negativeListener, chooser);
                ((LinearLayout.LayoutParams) negativeView.getLayoutParams()).topMargin = 16;
                sheet.addView(negativeView);
            }
            chooser.setContentView(sheet);
            Window window = chooser.getWindow();
            // These window settings come after setContentView. The transparent background and
            // MATCH_PARENT width let the sheet span the screen without the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            chooser.show();
            return chooser;
        }

        /**
         * A null listener leaves the row without a click handler.
         */
        private TextView row(String text, final OnItemClickListener listener, final AlertChooser chooser) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(16);
            view.setTextColor(context.getResources().getColor(R.color.text_dark));
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight(context));
            lp.bottomMargin = 1;
            view.setLayoutParams(lp);
            if (listener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(chooser);
                    }
                });
            }
            return view;
        }

        private static int rowHeight(Context context) {
            // Converts 50 dp to pixels and truncates: at density 2.0 it is 100 px, at 1.5 it is 75
            // px, and at 2.75 it is 137 px.
            return (int) (50 * context.getResources().getDisplayMetrics().density);
        }
    }
}
