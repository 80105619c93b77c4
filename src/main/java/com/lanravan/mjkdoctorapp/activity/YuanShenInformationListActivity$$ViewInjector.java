/*
 * Binds thirteen views from the shared list layout to the fields of
 * YuanShenInformationListActivity and clears them again. inject fetches each id through the
 * ButterKnife finder, then casts the result to the field's declared type. reset nulls those same
 * thirteen fields. The activity triggers inject by calling ButterKnife.inject from its onCreate.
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

public class YuanShenInformationListActivity$$ViewInjector {
  /**
   * Every lookup is required. An id absent from the layout makes the finder fail, naming the
   * quoted field in its message. A widget of the wrong class makes the cast throw
   * ClassCastException. So the layout must hold all thirteen ids, each with a matching type.
   */
  public static void inject(ButterKnife.Finder finder, final YuanShenInformationListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrecyclerview, "field 'xrecyclerview'");
    target.xrecyclerview = (XRecyclerView) view;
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
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_no, "field 'textNo'");
    target.textNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.nocontent_re, "field 'nocontentRe'");
    target.nocontentRe = (RelativeLayout) view;
  }

  /**
   * Clears each field that inject filled, in the same order, so the activity drops its references
   * to the views.
   */
  public static void reset(YuanShenInformationListActivity target) {
    target.xrecyclerview = null;
    target.backImg = null;
    target.backTv = null;
    target.lyBack = null;
    target.titleTv = null;
    target.nextTv = null;
    target.nextImg = null;
    target.searhNextImg = null;
    target.homeTitleImage = null;
    target.headView = null;
    target.image = null;
    target.textNo = null;
    target.nocontentRe = null;
  }
}
