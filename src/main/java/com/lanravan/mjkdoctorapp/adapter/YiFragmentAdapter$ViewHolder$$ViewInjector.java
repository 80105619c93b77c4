/*
 * Binds the name and canuse TextViews of a YiFragmentAdapter.ViewHolder by resource id, failing on
 * a missing id; reset nulls both fields.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;

public class YiFragmentAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YiFragmentAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.canuse, "field 'canuse'");
    target.canuse = (TextView) view;
  }
  public static void reset(YiFragmentAdapter.ViewHolder target) {
    target.name = null;
    target.canuse = null;
  }
}
