/*
 * Looks up the four views of an OrderCheckAdapter row by resource id and stores each one, cast to
 * its field's type, in the ViewHolder. reset nulls the same four fields. Each lookup is required,
 * so a missing id stops inject with an exception naming the field.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;

public class OrderCheckAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderCheckAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mShopImg, "field 'mShopImg'");
    target.mShopImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.mHomeTitle, "field 'mHomeTitle'");
    target.mHomeTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.mHomePrice, "field 'mHomePrice'");
    target.mHomePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
  }

  public static void reset(OrderCheckAdapter.ViewHolder target) {
    target.mShopImg = null;
    target.mHomeTitle = null;
    target.mHomePrice = null;
    target.num = null;
  }
}
