/*
 * Assigns the four views of a POIAdapter row, found by resource id in source and cast to their
 * field types, to its ViewHolder. reset clears the same four fields. A missing id makes inject
 * throw with the quoted field description.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;

public class POIAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final POIAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.place1, "field 'place1'");
    target.place1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.place, "field 'place'");
    target.place = (TextView) view;
  }

  public static void reset(POIAdapter.ViewHolder target) {
    target.ll = null;
    target.image = null;
    target.place1 = null;
    target.place = null;
  }
}
