/*
 * Binds the views of POIActivity's layout to that activity's annotated fields, and releases them
 * again. inject looks up each id in the given source through the Butter Knife finder, casts the
 * view to the field's type and stores it on the target. reset clears the same 17 fields, so after
 * it the target holds no reference to those views.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class POIActivity$$ViewInjector {
  /**
   * Every lookup is required, so a missing id makes findRequiredView fail, and the quoted field
   * name tells which field it was. A view of a class other than the field's type fails at its
   * cast; for example, a TextView under R.id.mapview would throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanravan.mjkdoctorapp.activity.POIActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = (TextView) view;
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapview'");
    target.mapview = (MapView) view;
    view = finder.findRequiredView(source, R.id.search_image, "field 'searchImage'");
    target.searchImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_no, "field 'textNo'");
    target.textNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.nocontent_re, "field 'nocontentRe'");
    target.nocontentRe = (RelativeLayout) view;
  }

  /**
   * Nulls all 17 fields that inject set, in the same order. Fields that inject never sets, such as
   * poiAdapter or mBaiduMap, are left untouched.
   */
  public static void reset(com.lanravan.mjkdoctorapp.activity.POIActivity target) {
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
    target.city = null;
    target.mapview = null;
    target.searchImage = null;
    target.searchEdit = null;
    target.image = null;
    target.textNo = null;
    target.nocontentRe = null;
  }
}
