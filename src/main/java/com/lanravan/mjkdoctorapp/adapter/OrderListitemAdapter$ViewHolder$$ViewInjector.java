/*
 * Wires the seven views of an OrderListitemAdapter row into its ViewHolder by resource id and
 * releases them in reset. Each found view is cast to its field's type, except view, which stays a
 * plain View.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;

public class OrderListitemAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so a missing id throws with the quoted field description. A view of
   * an unexpected class fails at its cast, and later fields stay unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final OrderListitemAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mImgDh, "field 'mImgDh'");
    target.mImgDh = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mShopImg, "field 'mShopImg'");
    target.mShopImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.mHomeTitle, "field 'mHomeTitle'");
    target.mHomeTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.mHomePrice, "field 'mHomePrice'");
    target.mHomePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.re, "field 're'");
    target.re = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  /**
   * Nulls all seven references, so the holder no longer points at its row's views.
   */
  public static void reset(OrderListitemAdapter.ViewHolder target) {
    target.mImgDh = null;
    target.mShopImg = null;
    target.mHomeTitle = null;
    target.mHomePrice = null;
    target.num = null;
    target.re = null;
    target.view = null;
  }
}
