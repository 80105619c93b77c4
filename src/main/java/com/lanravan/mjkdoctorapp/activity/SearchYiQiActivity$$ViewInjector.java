/*
 * Binds five views from SearchYiQiActivity's layout to its fields and sends clicks on the search
 * view to onViewClicked. inject is called through ButterKnife.inject, and reset nulls the fields.
 * findRequiredView makes a missing id fail at binding time instead of leaving a null field.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

public class SearchYiQiActivity$$ViewInjector {
  /**
   * Each found view is cast to the declared field type, so an id bound to a different widget type
   * fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final SearchYiQiActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = (EditText) view;
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.xrecyclerview, "field 'xrecyclerview'");
    target.xrecyclerview = (XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.nocontent_re, "field 'nocontentRe'");
    target.nocontentRe = (RelativeLayout) view;
  }

  /**
   * Clears only the field references; the search view keeps its click listener.
   */
  public static void reset(SearchYiQiActivity target) {
    target.back = null;
    target.edit = null;
    target.search = null;
    target.xrecyclerview = null;
    target.nocontentRe = null;
  }
}
