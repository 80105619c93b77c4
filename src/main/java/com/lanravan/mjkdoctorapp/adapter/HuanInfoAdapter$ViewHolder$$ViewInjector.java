/*
 * Binds the six views of a HuanInfoAdapter.ViewHolder by resource id: time, name, phone, yiqi_num
 * and protect as TextViews, and mMineHeadImg as a SimpleDraweeView. reset nulls them.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;

public class HuanInfoAdapter$ViewHolder$$ViewInjector {
  /**
   * Fails with the quoted field name when an id is missing, so item_info must contain all six
   * views with these types.
   */
  public static void inject(ButterKnife.Finder finder, final HuanInfoAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
    target.mMineHeadImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (TextView) view;
    view = finder.findRequiredView(source, R.id.yiqi_num, "field 'yiqi_num'");
    target.yiqi_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.protect, "field 'protect'");
    target.protect = (TextView) view;
  }

  /**
   * Releases the view references bound in inject so the holder no longer keeps them.
   */
  public static void reset(HuanInfoAdapter.ViewHolder target) {
    target.time = null;
    target.mMineHeadImg = null;
    target.name = null;
    target.phone = null;
    target.yiqi_num = null;
    target.protect = null;
  }
}
