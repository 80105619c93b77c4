/*
 * Binds each view that ShopInforActivity needs to its field by resource id, and wires the four
 * clickable views to the activity's single click handler. The inject and reset methods form a
 * pair: inject fills the fields from a view source, and reset clears the same fields. inject must
 * run only once the layout holding these ids has been set, or the lookups fail.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.view.StretBackScrollView;
import com.youth.banner.Banner;

public class ShopInforActivity$$ViewInjector {
  /**
   * Each id is looked up through the finder and cast to the field's declared type. The target
   * parameter is final because the anonymous click listeners below capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanravan.mjkdoctorapp.activity.ShopInforActivity target, Object source) {
    View view;
    // findRequiredView does not return null when an id is absent; it fails with the given
    // description, such as "field 'banner'". So after inject, every field here is non-null.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) view;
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
    view = finder.findRequiredView(source, R.id.next_img, "field 'nextImg' and method 'onViewClicked'");
    target.nextImg = (ImageView) view;
    // next_img, all_talk, addcard_re and kefu all get a listener that forwards to the same
    // onViewClicked method. That method then tells them apart by view id, so a new clickable view
    // needs both a listener here and a case there.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.searh_next_img, "field 'searhNextImg'");
    target.searhNextImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.home_title_image, "field 'homeTitleImage'");
    target.homeTitleImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.all_talk, "field 'allTalk' and method 'onViewClicked'");
    target.allTalk = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.stretbackscrollview, "field 'stretbackscrollview'");
    target.stretbackscrollview = (StretBackScrollView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.comment_ll, "field 'commentLl'");
    target.commentLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.addcard_re, "field 'addcardRe' and method 'onViewClicked'");
    target.addcardRe = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.goodtalk_num, "field 'goodtalkNum'");
    target.goodtalkNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.des, "field 'des'");
    target.des = (TextView) view;
    view = finder.findRequiredView(source, R.id.kefu, "field 'kefu' and method 'onViewClicked'");
    target.kefu = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) view;
  }

  /**
   * Clears every field that inject set, so the activity no longer holds its views. The click
   * listeners are left on the views themselves, and the views still point back to the target.
   */
  public static void reset(com.lanravan.mjkdoctorapp.activity.ShopInforActivity target) {
    target.banner = null;
    target.backImg = null;
    target.backTv = null;
    target.lyBack = null;
    target.titleTv = null;
    target.nextTv = null;
    target.nextImg = null;
    target.searhNextImg = null;
    target.homeTitleImage = null;
    target.headView = null;
    target.headImage = null;
    target.allTalk = null;
    target.stretbackscrollview = null;
    target.title = null;
    target.price = null;
    target.commentLl = null;
    target.addcardRe = null;
    target.goodtalkNum = null;
    target.name = null;
    target.time = null;
    target.des = null;
    target.kefu = null;
    target.ll = null;
    target.webview = null;
  }
}
