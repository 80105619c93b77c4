/*
 * Binds the seven views of a ShaiDanListAdapter row into its ViewHolder by id, casting each to its
 * field's type; reset nulls all seven so the holder drops them.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;

public class ShaiDanListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShaiDanListAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup fails with a message naming the field when the id is missing from the source, so
    // the row layout must hold every id below.
    view = finder.findRequiredView(source, R.id.pingjia_no, "field 'pingjia_no'");
    target.pingjia_no = (TextView) view;
    view = finder.findRequiredView(source, R.id.pingjia_can, "field 'pingjia_can'");
    target.pingjia_can = (TextView) view;
    view = finder.findRequiredView(source, R.id.mShopImg, "field 'mShopImg'");
    target.mShopImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.mHomeTitle, "field 'mHomeTitle'");
    target.mHomeTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.mHomePrice, "field 'mHomePrice'");
    target.mHomePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.re, "field 're'");
    target.re = (RelativeLayout) view;
    // The view field keeps the plain View type, so no cast is applied here.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  public static void reset(ShaiDanListAdapter.ViewHolder target) {
    target.pingjia_no = null;
    target.pingjia_can = null;
    target.mShopImg = null;
    target.mHomeTitle = null;
    target.mHomePrice = null;
    target.re = null;
    target.view = null;
  }
}
