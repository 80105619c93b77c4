/*
 * Binds the eleven views of a HomeRecycler2Adapter.ViewHolder by resource id. These are the
 * article panel (re, name, time, image), the video panel (re1, name1, time1, image1, start,
 * videoplayer) and the click area re3. reset nulls the same fields.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;

public class HomeRecycler2Adapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup fails with the quoted field name if its id is absent. The casts require, for
   * example, that R.id.image is a SimpleDraweeView and that R.id.videoplayer is a
   * JZVideoPlayerStandard.
   */
  public static void inject(ButterKnife.Finder finder, final HomeRecycler2Adapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.re, "field 're'");
    target.re = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re3, "field 're3'");
    target.re3 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
    target.videoplayer = (JZVideoPlayerStandard) view;
    view = finder.findRequiredView(source, R.id.re1, "field 're1'");
    target.re1 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.name1, "field 'name1'");
    target.name1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.time1, "field 'time1'");
    target.time1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.start, "field 'start'");
    target.start = (ImageView) view;
  }

  /**
   * Clears every field assigned in inject, in the same order. Any field added to the holder needs
   * a line in both methods.
   */
  public static void reset(HomeRecycler2Adapter.ViewHolder target) {
    target.re = null;
    target.re3 = null;
    target.name = null;
    target.time = null;
    target.image = null;
    target.videoplayer = null;
    target.re1 = null;
    target.name1 = null;
    target.time1 = null;
    target.image1 = null;
    target.start = null;
  }
}
