/*
 * Fills the seven view fields of an OrderListitem1Adapter row from its layout and clears them
 * again. inject finds each id inside source, casts it to the field's type and assigns it. The
 * field named view is stored as a plain View, with no cast. reset sets all seven fields to null.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;

public class OrderListitem1Adapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so an id missing from the row layout ends injection with an exception
   * carrying the quoted field description. Fields after the failing lookup stay unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final OrderListitem1Adapter.ViewHolder target, Object source) {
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

  public static void reset(OrderListitem1Adapter.ViewHolder target) {
    target.mImgDh = null;
    target.mShopImg = null;
    target.mHomeTitle = null;
    target.mHomePrice = null;
    target.num = null;
    target.re = null;
    target.view = null;
  }
}
