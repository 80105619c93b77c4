/*
 * Binds a shareAdapter.ViewHolder to its row: inject finds five views by resource id in the source
 * object and casts each into the holder field of the same name, and reset sets those same fields
 * back to null. The holder's constructor reaches inject through ButterKnife.inject.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;

public class shareAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final shareAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is missing, and the quoted field
    // name appears in that failure's message.
    view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
    target.mMineHeadImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = (TextView) view;
  }

  public static void reset(shareAdapter.ViewHolder target) {
    target.mMineHeadImg = null;
    target.textView2 = null;
    target.ll = null;
    target.textView = null;
    target.textView1 = null;
  }
}
