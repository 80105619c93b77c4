/*
 * Looks up mHomeHeadLL and mShopImg of a CommentImage1Adapter.ViewHolder by id and casts them.
 * reset nulls both.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;

public class CommentImage1Adapter$ViewHolder$$ViewInjector {
  /**
   * Fails with the quoted field name if either id is missing from source.
   */
  public static void inject(ButterKnife.Finder finder, final CommentImage1Adapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mHomeHeadLL, "field 'mHomeHeadLL'");
    target.mHomeHeadLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mShopImg, "field 'mShopImg'");
    target.mShopImg = (ImageView) view;
  }

  public static void reset(CommentImage1Adapter.ViewHolder target) {
    target.mHomeHeadLL = null;
    target.mShopImg = null;
  }
}
