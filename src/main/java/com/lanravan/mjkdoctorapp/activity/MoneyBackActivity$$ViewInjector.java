/*
 * Binds the deposit-refund screen's views into MoneyBackActivity's fields and wires its two click
 * targets. inject looks up nineteen ids in source and stores eighteen of them in fields, each cast
 * to its widget type. Two views get a listener that passes the clicked View to onViewClicked. The
 * courier toggle image is both a field and a click target, while the refund row is looked up only
 * to attach its listener. reset nulls exactly the eighteen stored fields.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;

public class MoneyBackActivity$$ViewInjector {
    /**
     * target is final because the anonymous listeners capture it; a listener calls onViewClicked
     * at click time, and that method switches on the view id.
     */
    public static void inject(ButterKnife.Finder finder, final MoneyBackActivity target, Object source) {
        View view;
        // Each lookup passes a label naming the field, and the method if any, for the error
        // ButterKnife raises when the id is missing from source; that error stops the remaining
        // lookups.
        view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
        target.backImg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv'");
        target.backTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack'");
        target.lyBack = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv'");
        target.nextTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.next_img, "field 'nextImg'");
        target.nextImg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.searh_next_img, "field 'searhNextImg'");
        target.searhNextImg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
        target.headView = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.yajin_money, "field 'yajinMoney'");
        target.yajinMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.yajin_dea_money, "field 'yajinDeaMoney'");
        target.yajinDeaMoney = (TextView) view;
        // The toggle image goes into a field so onViewClicked can swap its background, and it also
        // receives a click listener.
        view = finder.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
        target.image = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.compony, "field 'compony'");
        target.compony = (EditText) view;
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = (EditText) view;
        view = finder.findRequiredView(source, R.id.kuaidi_ll, "field 'kuaidiLl'");
        target.kuaidiLl = (LinearLayout) view;
        // The layout id name maps to the field nameText, the cardholder-name input read by the
        // refund handler.
        view = finder.findRequiredView(source, R.id.name, "field 'nameText'");
        target.nameText = (EditText) view;
        view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
        target.bankName = (EditText) view;
        view = finder.findRequiredView(source, R.id.bank_num, "field 'bankNum'");
        target.bankNum = (EditText) view;
        view = finder.findRequiredView(source, R.id.map_re, "field 'mapRe'");
        target.mapRe = (RelativeLayout) view;
        // No field is assigned for the refund row; it is looked up only to attach the listener
        // that starts the refund request.
        view = finder.findRequiredView(source, R.id.tui_re, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Clears the view references; tui_re was never stored in a field, so there is nothing to clear
     * for it.
     */
    public static void reset(MoneyBackActivity target) {
        target.backImg = null;
        target.backTv = null;
        target.lyBack = null;
        target.titleTv = null;
        target.nextTv = null;
        target.nextImg = null;
        target.searhNextImg = null;
        target.headView = null;
        target.yajinMoney = null;
        target.yajinDeaMoney = null;
        target.image = null;
        target.compony = null;
        target.num = null;
        target.kuaidiLl = null;
        target.nameText = null;
        target.bankName = null;
        target.bankNum = null;
        target.mapRe = null;
    }
}
