/*
 * Binds SureOrderActivity's view fields to the views with matching ids in source, and clears them
 * again. inject looks up each id with finder.findRequiredView, casts the view to the field's type
 * and stores it on target. For the two address rows, the mWxPayRv and aLiPayRv payment rows and
 * the pay_re button it also sets a click listener that passes the clicked view to
 * target.onViewClicked, which tells them apart by id. reset undoes the field assignments so the
 * activity stops holding the views.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;

public class SureOrderActivity$$ViewInjector {
  /**
   * The string given to each findRequiredView call names the field or method that needs the view,
   * and ButterKnife uses it in the error raised when source lacks that id. Each cast assumes the
   * layout declares that id with the matching widget type; any other type fails with a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final SureOrderActivity target, Object source) {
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
    // The anonymous listener captures target, which is why the parameter is final, and passes the
    // clicked view straight on. One onViewClicked therefore serves all five clickable ids by
    // switching on view.getId().
    view = finder.findRequiredView(source, R.id.mNoAddrLL, "field 'mNoAddrLL' and method 'onViewClicked'");
    target.mNoAddrLL = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mAddrName, "field 'mAddrName'");
    target.mAddrName = (TextView) view;
    view = finder.findRequiredView(source, R.id.mAddrPhone, "field 'mAddrPhone'");
    target.mAddrPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.mAddrPlace, "field 'mAddrPlace'");
    target.mAddrPlace = (TextView) view;
    view = finder.findRequiredView(source, R.id.mHaveAddrLL, "field 'mHaveAddrLL' and method 'onViewClicked'");
    target.mHaveAddrLL = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Bound as a field only; no click listener is set on this view here.
    view = finder.findRequiredView(source, R.id.mAliPayRv, "field 'mAliPayRv'");
    target.mAliPayRv = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.mWxPayRv, "field 'mWxPayRv' and method 'onViewClicked'");
    target.mWxPayRv = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mFinalMoney, "field 'mFinalMoney'");
    target.mFinalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.mBootomRv, "field 'mBootomRv'");
    target.mBootomRv = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.mLL, "field 'mLL'");
    target.mLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.weixin_image, "field 'weixinImage'");
    target.weixinImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.apay_image, "field 'apayImage'");
    target.apayImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.aLiPayRv, "field 'aLiPayRv' and method 'onViewClicked'");
    target.aLiPayRv = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) view;
    // pay_re is looked up only so a listener can be attached; no field holds it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.pay_re, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls each field that inject assigned, in the same order, so the activity no longer references
   * its views. The click listeners set on those views are left in place.
   */
  public static void reset(SureOrderActivity target) {
    target.backImg = null;
    target.backTv = null;
    target.lyBack = null;
    target.titleTv = null;
    target.nextTv = null;
    target.nextImg = null;
    target.searhNextImg = null;
    target.headView = null;
    target.mNoAddrLL = null;
    target.mAddrName = null;
    target.mAddrPhone = null;
    target.mAddrPlace = null;
    target.mHaveAddrLL = null;
    target.mAliPayRv = null;
    target.mWxPayRv = null;
    target.mFinalMoney = null;
    target.mBootomRv = null;
    target.mLL = null;
    target.weixinImage = null;
    target.apayImage = null;
    target.aLiPayRv = null;
    target.recyclerview = null;
  }
}
