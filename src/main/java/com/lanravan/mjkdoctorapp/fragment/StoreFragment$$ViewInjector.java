/*
 * Binds StoreFragment's four view fields to views found by id in the given source, and clears them
 * again. ButterKnife.inject in onCreateView runs inject, and ButterKnife.reset in onDestroyView
 * runs reset.
 */
package com.lanravan.mjkdoctorapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class StoreFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description if
   * the id is missing from the layout. Each found view is then cast to its field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, final StoreFragment target, Object source) {
    View view;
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
   * Nulling mRecyclerview is what StoreFragment's list callbacks test to drop answers that arrive
   * after the view is gone.
   */
  public static void reset(StoreFragment target) {
    target.mRecyclerview = null;
    target.image = null;
    target.textNo = null;
    target.nocontentRe = null;
  }
}
