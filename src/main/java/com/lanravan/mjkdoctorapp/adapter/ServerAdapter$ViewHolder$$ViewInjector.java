/*
 * Binds the four views of an address row into a ServerAdapter.ViewHolder by id, casting each to
 * its field's type, and reset nulls them so the holder drops the views.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;

public class ServerAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ServerAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup fails with a message naming the field when the id is missing, so the item layout
    // must contain all four ids.
    view = finder.findRequiredView(source, R.id.server_title, "field 'serverTitle'");
    target.serverTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.addrEdit, "field 'addrEdit'");
    target.addrEdit = (ImageView) view;
    view = finder.findRequiredView(source, R.id.addressLL, "field 'addressLL'");
    target.addressLL = (RelativeLayout) view;
  }

  public static void reset(ServerAdapter.ViewHolder target) {
    target.serverTitle = null;
    target.time = null;
    target.addrEdit = null;
    target.addressLL = null;
  }
}
