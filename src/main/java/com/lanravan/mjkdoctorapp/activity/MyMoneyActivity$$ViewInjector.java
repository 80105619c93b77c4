/*
 * Binds the views of MyMoneyActivity's layout to that activity's fields and sends clicks on six of
 * them to its onViewClicked method. inject makes one fixed pass: it looks up each id in the given
 * source, casts the view to the field's type and stores it, attaching click listeners along the
 * way. reset later clears the same fields to null so the activity no longer holds the views. Both
 * methods write the activity's package-private fields directly, so this class sits in the
 * activity's package.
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

public class MyMoneyActivity$$ViewInjector {
  /**
   * The finder hides where views come from, so the same code serves a source that is an activity,
   * a view or a dialog. The target is final because each anonymous click listener below captures
   * it.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanravan.mjkdoctorapp.activity.MyMoneyActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted
    // description names the field in that failure message. The cast after it fails if the layout
    // declares a different widget type for that id.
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
    view = finder.findRequiredView(source, R.id.home_title_image, "field 'homeTitleImage'");
    target.homeTitleImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.num_money, "field 'numMoney'");
    target.numMoney = (TextView) view;
    // When a field also has a click binding, the description mentions both, and the listener is
    // attached to the same view right after the field is stored.
    view = finder.findRequiredView(source, R.id.re_zhangdan, "field 'reZhangdan' and method 'onViewClicked'");
    target.reZhangdan = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Every bound click goes to the single onViewClicked, which tells the views apart by
          // their id, so adding a clickable view also needs a case there.
          target.onViewClicked(p0);
        }
      });
    // Bound as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.num_member, "field 'numMember'");
    target.numMember = (TextView) view;
    view = finder.findRequiredView(source, R.id.jiao_money_re, "field 'jiaoMoneyRe' and method 'onViewClicked'");
    target.jiaoMoneyRe = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.re_bottom, "field 'reBottom' and method 'onViewClicked'");
    target.reBottom = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_money, "field 'payMoney'");
    target.payMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mWxPayRv, "field 'mWxPayRv' and method 'onViewClicked'");
    target.mWxPayRv = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.aLiPayRv, "field 'aLiPayRv' and method 'onViewClicked'");
    target.aLiPayRv = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_money, "field 'textMoney'");
    target.textMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.num_shebei, "field 'numShebei'");
    target.numShebei = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_member_num, "field 'llMemberNum'");
    target.llMemberNum = (LinearLayout) view;
    // yiqi_list_re has a click binding but no field, so only its listener is set here and reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.yiqi_list_re, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field that inject assigned, in the same order; the listeners stay attached to the
   * views themselves.
   */
  public static void reset(com.lanravan.mjkdoctorapp.activity.MyMoneyActivity target) {
    target.backImg = null;
    target.backTv = null;
    target.lyBack = null;
    target.titleTv = null;
    target.nextTv = null;
    target.nextImg = null;
    target.searhNextImg = null;
    target.homeTitleImage = null;
    target.headView = null;
    target.numMoney = null;
    target.reZhangdan = null;
    target.view = null;
    target.numMember = null;
    target.jiaoMoneyRe = null;
    target.recyclerview = null;
    target.reBottom = null;
    target.payMoney = null;
    target.image1 = null;
    target.mWxPayRv = null;
    target.image2 = null;
    target.aLiPayRv = null;
    target.textMoney = null;
    target.numShebei = null;
    target.llMemberNum = null;
  }
}
