/*
 * Binds TiXiankActivity's view fields to the views found in the given source, and wires four of
 * them (mWxPayRv, aLiPayRv, tuiRe and jifenText) to call the activity's onViewClicked with the
 * clicked view. inject must run before the activity reads any of these fields, and reset clears
 * all 23 references again. Every lookup uses findRequiredView, so a layout that lacks one of the
 * ids fails during inject instead of leaving a null field.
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

/**
 * Sits in the activity's package because the target fields are package-private and are assigned
 * directly here.
 */
public class TiXiankActivity$$ViewInjector {
    /**
     * ButterKnife.inject(this) in TiXiankActivity.onCreate leads here, with the activity as both
     * target and source.
     */
    public static void inject(ButterKnife.Finder finder, final TiXiankActivity target, Object source) {
        // One local is reused for every lookup. Each value is cast right after it is found, so a
        // view of another type under that id fails with a ClassCastException at the cast.
        View view;
        // The quoted text only names the field in the error raised when the id is absent.
        view = finder.findRequiredView(source, R.id.yajin_money, "field 'yajinMoney'");
        target.yajinMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.zhi_fen, "field 'zhiFen'");
        target.zhiFen = (TextView) view;
        view = finder.findRequiredView(source, R.id.jian_fen, "field 'jianFen'");
        target.jianFen = (TextView) view;
        view = finder.findRequiredView(source, R.id.weixin_image, "field 'weixinImage'");
        target.weixinImage = (ImageView) view;
        // This description also names onViewClicked because the view gets a click listener just
        // below.
        view = finder.findRequiredView(source, R.id.mWxPayRv, "field 'mWxPayRv' and method 'onViewClicked'");
        target.mWxPayRv = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        // The clicked view is passed on so onViewClicked can switch on its id; all
                        // four listeners share that one method.
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.apay_image, "field 'apayImage'");
        target.apayImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.aLiPayRv, "field 'aLiPayRv' and method 'onViewClicked'");
        target.aLiPayRv = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // These three EditTexts supply the bank-card values that onViewClicked checks and sends.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (EditText) view;
        view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
        target.bankName = (EditText) view;
        view = finder.findRequiredView(source, R.id.bank_num, "field 'bankNum'");
        target.bankNum = (EditText) view;
        view = finder.findRequiredView(source, R.id.map_re, "field 'mapRe'");
        target.mapRe = (RelativeLayout) view;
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
        view = finder.findRequiredView(source, R.id.tui_re, "field 'tuiRe' and method 'onViewClicked'");
        target.tuiRe = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.bank_ll, "field 'bankLl'");
        target.bankLl = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.text_tixian, "field 'textTixian'");
        target.textTixian = (TextView) view;
        // jifenText is a TextView, but it gets the same click forwarding as the layout rows above.
        view = finder.findRequiredView(source, R.id.jifen_text, "field 'jifenText' and method 'onViewClicked'");
        target.jifenText = (TextView) view;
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
     * Nulls all 23 fields that inject set, in the same order, so the activity no longer holds its
     * views. The click listeners on those views are not removed.
     */
    public static void reset(TiXiankActivity target) {
        target.yajinMoney = null;
        target.zhiFen = null;
        target.jianFen = null;
        target.weixinImage = null;
        target.mWxPayRv = null;
        target.apayImage = null;
        target.aLiPayRv = null;
        target.name = null;
        target.bankName = null;
        target.bankNum = null;
        target.mapRe = null;
        target.backImg = null;
        target.backTv = null;
        target.lyBack = null;
        target.titleTv = null;
        target.nextTv = null;
        target.nextImg = null;
        target.searhNextImg = null;
        target.headView = null;
        target.tuiRe = null;
        target.bankLl = null;
        target.textTixian = null;
        target.jifenText = null;
    }
}
