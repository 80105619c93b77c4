/*
 * Binds the nine views of a cart row into ShopCarAdapter.ViewHolder by id and casts each to its
 * field's type; reset nulls the same nine fields.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;

public class ShopCarAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopCarAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when an id is missing, so binding
    // stops at the first absent view and later fields stay unset.
    view = finder.findRequiredView(source, R.id.mImgDh, "field 'mImgDh'");
    target.mImgDh = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mShopImg, "field 'mShopImg'");
    target.mShopImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.mHomeTitle, "field 'mHomeTitle'");
    target.mHomeTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.mHomePrice, "field 'mHomePrice'");
    target.mHomePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.jian, "field 'jian'");
    target.jian = (ImageView) view;
    // The id and the field name differ here: the view with id edit_num goes into editNum, and
    // edid_ll below goes into edidLl.
    view = finder.findRequiredView(source, R.id.edit_num, "field 'editNum'");
    target.editNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.jia, "field 'jia'");
    target.jia = (ImageView) view;
    view = finder.findRequiredView(source, R.id.edid_ll, "field 'edidLl'");
    target.edidLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
  }

  /**
   * Covers the same fields as inject, so a field added there needs a matching null here.
   */
  public static void reset(ShopCarAdapter.ViewHolder target) {
    target.mImgDh = null;
    target.mShopImg = null;
    target.mHomeTitle = null;
    target.mHomePrice = null;
    target.jian = null;
    target.editNum = null;
    target.jia = null;
    target.edidLl = null;
    target.num = null;
  }
}
