/*
 * Connects PayOrderActivity's view fields to the views with matching ids inside source, and hooks
 * three of those views to the activity's click handler. inject works through a ButterKnife.Finder,
 * which finds each id in source, and each result is cast to the type of its field. All 20 fields
 * are filled in one pass. mWxPayRv, aLiPayRv and payRe also get a listener that passes the click
 * to target.onViewClicked, which tells them apart by id. reset nulls the same 20 fields so the
 * activity holds no view references afterwards.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;

public class PayOrderActivity$$ViewInjector {
  /**
   * Every lookup is required, so the first id missing from source makes findRequiredView fail,
   * with the quoted text naming the field in the error; fields looked up before that point stay
   * assigned.
   */
  public static void inject(ButterKnife.Finder finder, final PayOrderActivity target, Object source) {
    // One local is reused for every lookup; it is kept only long enough to cast the view and, for
    // the clickable views, attach a listener.
    View view;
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
    view = finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    target.orderNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.mAliPayRv, "field 'mAliPayRv'");
    target.mAliPayRv = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.weixin_image, "field 'weixinImage'");
    target.weixinImage = (ImageView) view;
    // The description names both the field and the method, so a missing id reports both bindings
    // that depend on it.
    view = finder.findRequiredView(source, R.id.mWxPayRv, "field 'mWxPayRv' and method 'onViewClicked'");
    target.mWxPayRv = (RelativeLayout) view;
    // target is a final parameter so the anonymous listener can capture it; the clicked view is
    // passed on unchanged because onViewClicked switches on its id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Cast straight from the lookup without the local, since this view needs no listener.
    target.apayImage = (ImageView) finder.findRequiredView(source, R.id.apay_image, "field 'apayImage'");
    view = finder.findRequiredView(source, R.id.aLiPayRv, "field 'aLiPayRv' and method 'onViewClicked'");
    target.aLiPayRv = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.moneyNum = (TextView) finder.findRequiredView(source, R.id.money_num, "field 'moneyNum'");
    view = finder.findRequiredView(source, R.id.pay_re, "field 'payRe' and method 'onViewClicked'");
    target.payRe = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mBootomRv = (RelativeLayout) finder.findRequiredView(source, R.id.mBootomRv, "field 'mBootomRv'");
    view = finder.findRequiredView(source, R.id.mLL, "field 'mLL'");
    target.mLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
    view = finder.findRequiredView(source, R.id.re_order, "field 'reOrder'");
    target.reOrder = (RelativeLayout) view;
  }

  /**
   * Nulls the same 20 fields inject assigns, in the same order, so any field added to inject needs
   * a matching line here.
   */
  public static void reset(PayOrderActivity target) {
    target.backImg = null;
    target.backTv = null;
    target.lyBack = null;
    target.titleTv = null;
    target.nextTv = null;
    target.nextImg = null;
    target.searhNextImg = null;
    target.headView = null;
    target.orderNum = null;
    target.mAliPayRv = null;
    target.weixinImage = null;
    target.mWxPayRv = null;
    target.apayImage = null;
    target.aLiPayRv = null;
    target.moneyNum = null;
    target.payRe = null;
    target.mBootomRv = null;
    target.mLL = null;
    target.money = null;
    target.reOrder = null;
  }
}
