/*
 * Binds the order list fragment's views. inject looks up four required views by id in source,
 * casts each one and stores it in the matching field of target. reset sets those same four fields
 * back to null.
 */
package com.lanravan.mjkdoctorapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

public class OrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderFragment target, Object source) {
    View view;
    // The description string names the field in the error that findRequiredView raises when the id
    // is missing from source.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = (XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_no, "field 'textNo'");
    target.textNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.nocontent_re, "field 'nocontentRe'");
    target.nocontentRe = (RelativeLayout) view;
  }

  /**
   * After this runs the fields stay null until inject runs again, so code in target that runs late
   * has to check them.
   */
  public static void reset(OrderFragment target) {
    target.mRecyclerview = null;
    target.image = null;
    target.textNo = null;
    target.nocontentRe = null;
  }
}
