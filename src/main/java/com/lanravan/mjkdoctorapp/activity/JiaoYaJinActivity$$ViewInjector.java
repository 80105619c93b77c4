/*
 * Binds the deposit screen's views to JiaoYaJinActivity. inject looks up each view by its layout
 * id in source through the ButterKnife Finder, casts it to the field's widget type and stores it
 * on the activity. For seven of them (re1, re2, mWxPayRv, aLiPayRv, payRe, mNoAddrLL, mHaveAddrLL)
 * it also attaches a click listener that forwards to target.onViewClicked. Those seven ids match
 * the @OnClick list in the activity, which is why onViewClicked tells them apart by view id. reset
 * clears every field inject set, so inject has to run first and reset only once the views are no
 * longer used.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

public class JiaoYaJinActivity$$ViewInjector {
  /**
   * Reuses one local view for every lookup, and each step finds, casts and assigns before the next
   * one overwrites it. A cast fails with ClassCastException if the layout gives an id a different
   * widget type than the field declares.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanravan.mjkdoctorapp.activity.JiaoYaJinActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field and method it was meant for in that error.
    view = finder.findRequiredView(source, R.id.re1, "field 're1' and method 'onViewClicked'");
    target.re1 = (RelativeLayout) view;
    // The anonymous listener captures target, which is why it is final, and passes on the tapped
    // view p0. The activity's switch on p0.getId() then picks the re1 branch.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.re2, "field 're2' and method 'onViewClicked'");
    target.re2 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Views bound only to a field get no listener, so clicks on them never reach onViewClicked
    // through this binder.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target. backImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv'");
    target. backTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack'");
    target. lyBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target. titleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv'");
    target. nextTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.next_img, "field 'nextImg'");
    target. nextImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.searh_next_img, "field 'searhNextImg'");
    target. searhNextImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.home_title_image, "field 'homeTitleImage'");
    target. homeTitleImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target. headView = (RelativeLayout) view;
    // The list is bound as the custom XRecyclerView, which the activity later configures and fills
    // with deposit options.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.weixin_image, "field 'weixinImage'");
    target. weixinImage = (ImageView) view;
    // mWxPayRv and aLiPayRv forward to the same method, where they set the pay type to 1 and 2.
    view = finder.findRequiredView(source, R.id.mWxPayRv, "field 'mWxPayRv' and method 'onViewClicked'");
    target.mWxPayRv = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.apay_image, "field 'apayImage'");
    target. apayImage = (ImageView) view;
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
    view = finder.findRequiredView(source, R.id.jiao_text, "field 'jiaoText'");
    target. jiaoText = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_re, "field 'payRe' and method 'onViewClicked'");
    target.payRe = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The no-address and have-address layouts share one handler that opens the address list. After
    // an address event, only one of the two is visible.
    view = finder.findRequiredView(source, R.id.mNoAddrLL, "field 'mNoAddrLL' and method 'onViewClicked'");
    target. mNoAddrLL = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mAddrName, "field 'mAddrName'");
    target. mAddrName = (TextView) view;
    view = finder.findRequiredView(source, R.id.mAddrPhone, "field 'mAddrPhone'");
    target. mAddrPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.mAddrPlace, "field 'mAddrPlace'");
    target. mAddrPlace = (TextView) view;
    view = finder.findRequiredView(source, R.id.mHaveAddrLL, "field 'mHaveAddrLL' and method 'onViewClicked'");
    target.mHaveAddrLL = (LinearLayout) view;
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
   * Nulls the same 23 fields inject assigned, so the activity drops its references to its views.
   * Listeners already set on the views stay in place.
   */
  public static void reset(com.lanravan.mjkdoctorapp.activity.JiaoYaJinActivity target) {
    target.re1 = null;
    target.re2 = null;
    target. backImg = null;
    target. backTv = null;
    target. lyBack = null;
    target. titleTv = null;
    target. nextTv = null;
    target. nextImg = null;
    target. searhNextImg = null;
    target. homeTitleImage = null;
    target. headView = null;
    target.recyclerview = null;
    target. weixinImage = null;
    target.mWxPayRv = null;
    target. apayImage = null;
    target.aLiPayRv = null;
    target. jiaoText = null;
    target.payRe = null;
    target. mNoAddrLL = null;
    target. mAddrName = null;
    target. mAddrPhone = null;
    target. mAddrPlace = null;
    target.mHaveAddrLL = null;
  }
}
