/*
 * Binds OrderActivity's header, tab strip and pager by finding each id in source and casting the
 * view into the matching field. reset sets the same eleven fields back to null. ButterKnife's
 * findRequiredView throws when an id is missing, and the quoted field name goes into that error.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.view.PagerSlidingTabStrip;

public class OrderActivity$$ViewInjector {
  /**
   * OrderActivity.onCreate reaches this through ButterKnife.inject(this). The casts must match the
   * view types in the layout, or a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final OrderActivity target, Object source) {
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
    // These two views are the ones OrderActivity.initview wires together once the tab titles
    // arrive.
    view = finder.findRequiredView(source, R.id.psts_indicator, "field 'pstsIndicator'");
    target.pstsIndicator = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
  }

  /**
   * Drops every bound view reference; fields read after this are null.
   */
  public static void reset(OrderActivity target) {
    target.backImg = null;
    target.backTv = null;
    target.lyBack = null;
    target.titleTv = null;
    target.nextTv = null;
    target.nextImg = null;
    target.searhNextImg = null;
    target.homeTitleImage = null;
    target.headView = null;
    target.pstsIndicator = null;
    target.viewpager = null;
  }
}
