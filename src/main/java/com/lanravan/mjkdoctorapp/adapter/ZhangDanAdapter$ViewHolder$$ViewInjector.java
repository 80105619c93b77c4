/*
 * Binds the name, time and money TextViews and the re RelativeLayout of a
 * ZhangDanAdapter.ViewHolder by resource id, throwing for a missing id; reset nulls all four.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;

public class ZhangDanAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ZhangDanAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
    // re is the row container that ZhangDanAdapter makes clickable.
    view = finder.findRequiredView(source, R.id.re, "field 're'");
    target.re = (RelativeLayout) view;
  }
  public static void reset(ZhangDanAdapter.ViewHolder target) {
    target.name = null;
    target.time = null;
    target.money = null;
    target.re = null;
  }
}
