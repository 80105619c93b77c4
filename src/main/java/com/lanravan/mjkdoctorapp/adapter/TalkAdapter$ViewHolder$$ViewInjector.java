/*
 * Binds each view of a TalkAdapter.ViewHolder from its item layout by resource id, and later
 * clears those references. inject looks up all eight ids through ButterKnife's finder and casts
 * each view to the field's declared type. reset nulls the same eight fields so the holder stops
 * referencing the views.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.view.MyGridView;

public class TalkAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TalkAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so the layout must contain every id below; a view of the wrong type fails at the
    // cast instead.
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.conmment, "field 'conmment'");
    target.conmment = (TextView) view;
    view = finder.findRequiredView(source, R.id.ping_num, "field 'ping_num'");
    target.ping_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.ping_text, "field 'ping_text'");
    target.ping_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = (MyGridView) view;
  }
  public static void reset(TalkAdapter.ViewHolder target) {
    target.ll = null;
    target.headImage = null;
    target.name = null;
    target.time = null;
    target.conmment = null;
    target.ping_num = null;
    target.ping_text = null;
    target.gridview = null;
  }
}
