/*
 * Binds YuanInfoActivity's view fields to views looked up by resource id, and detaches them again.
 * inject finds each id in source through the ButterKnife finder, casts the view to the field's
 * declared type and stores it on target. The two clickable rows also get listeners that forward to
 * target.onViewClicked, which branches on the clicked view's id. reset clears every field that
 * inject set. inject needs the layout to exist in source already, because every lookup is
 * required.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.view.StretBackScrollView;

public class YuanInfoActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails when the id is absent from source, and the quoted text names
   * the field (and method) in that error. The cast after it assumes the layout declares the
   * matching widget type; otherwise a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanravan.mjkdoctorapp.activity.YuanInfoActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.home_title_image, "field 'homeTitleImage'");
    target.homeTitleImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
    target.mMineHeadImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage'");
    target.backImage = (ImageView) view;
    // agreemoney is both a field and a click target, so its description also names the method, and
    // a listener is attached right after the cast.
    view = finder.findRequiredView(source, R.id.agreemoney, "field 'agreemoney' and method 'onViewClicked'");
    target.agreemoney = (RelativeLayout) view;
    // The anonymous listener captures the final target, so clicks always reach the injected
    // activity instance; onViewClicked then picks its branch from p0.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.stretbackscrollview, "field 'stretbackscrollview'");
    target.stretbackscrollview = (StretBackScrollView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.sex_age, "field 'sexAge'");
    target.sexAge = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (TextView) view;
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image4, "field 'image4'");
    target.image4 = (ImageView) view;
    // Wired the same way as agreemoney: clicks on this row reach the same onViewClicked, which
    // sends status "1" for this id.
    view = finder.findRequiredView(source, R.id.no, "field 'no' and method 'onViewClicked'");
    target.no = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.agree_text, "field 'agreeText'");
    target.agreeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.title1, "field 'title1'");
    target.title1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.title2, "field 'title2'");
    target.title2 = (TextView) view;
  }

  /**
   * Nulls the same 25 fields that inject set, in the same order. No click listeners are removed,
   * so the two rows still hold listeners that point at target.
   */
  public static void reset(com.lanravan.mjkdoctorapp.activity.YuanInfoActivity target) {
    target.backImg = null;
    target.backTv = null;
    target.lyBack = null;
    target.titleTv = null;
    target.nextTv = null;
    target.nextImg = null;
    target.searhNextImg = null;
    target.homeTitleImage = null;
    target.headView = null;
    target.mMineHeadImg = null;
    target.backImage = null;
    target.agreemoney = null;
    target.stretbackscrollview = null;
    target.name = null;
    target.sexAge = null;
    target.phone = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.no = null;
    target.agreeText = null;
    target.title = null;
    target.title1 = null;
    target.title2 = null;
  }
}
