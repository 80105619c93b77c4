/*
 * Looks up the text, phone, name, ll and avatar views of a YuanShenAdapter.ViewHolder by id and
 * casts each to its field type; reset nulls the same five fields.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;

public class YuanShenAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YuanShenAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView reports the quoted field name when the inflated layout lacks the id, so
    // each of these ids must exist.
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
    target.mMineHeadImg = (SimpleDraweeView) view;
  }
  public static void reset(YuanShenAdapter.ViewHolder target) {
    target.text = null;
    target.phone = null;
    target.name = null;
    target.ll = null;
    target.mMineHeadImg = null;
  }
}
