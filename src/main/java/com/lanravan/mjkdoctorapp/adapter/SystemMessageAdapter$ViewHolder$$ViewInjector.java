/*
 * Binds the four views of a system-message row into SystemMessageAdapter.ViewHolder by id, casting
 * each to its field's type; reset nulls the same fields.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;

public class SystemMessageAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SystemMessageAdapter.ViewHolder target, Object source) {
    View view;
    // A missing id fails with a message naming the field, so item_systemmessage must hold all four
    // ids.
    view = finder.findRequiredView(source, R.id.ll_ll, "field 'll_ll'");
    target.ll_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_time, "field 'text_time'");
    target.text_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'text_content'");
    target.text_content = (TextView) view;
  }

  /**
   * Clears every field set in inject, so the holder keeps none of the row's views.
   */
  public static void reset(SystemMessageAdapter.ViewHolder target) {
    target.ll_ll = null;
    target.text_title = null;
    target.text_time = null;
    target.text_content = null;
  }
}
