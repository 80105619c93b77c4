/*
 * Binds the feedback screen's views to the four fields of its target and sends taps on the back
 * icon and on the submit text to the target's onViewClicked handler; reset clears the same four
 * fields. inject needs the layout to be in place first, because every lookup here is required and
 * fails when its id is absent.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;

public class SuggestBackActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.lanravan.mjkdoctorapp.activity.SuggestBackActivity target, Object source) {
    View view;
    // The quoted description is only used in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (android.widget.ImageView) view;
    // The listener passes the tapped view on, so the shared handler tells the two buttons apart by
    // id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.updata, "field 'updata' and method 'onViewClicked'");
    target.updata = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.suggestEt, "field 'suggestEt'");
    target.suggestEt = (android.widget.EditText) view;
    // Both text fields are only stored; no listener is attached to either.
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = (android.widget.EditText) view;
  }
  /**
   * Drops the view references so the target no longer holds them, but the click listeners set in
   * inject stay on the views.
   */
  public static void reset(com.lanravan.mjkdoctorapp.activity.SuggestBackActivity target) {
    target.backImg = null;
    target.updata = null;
    target.suggestEt = null;
    target.mobile = null;
  }
}
