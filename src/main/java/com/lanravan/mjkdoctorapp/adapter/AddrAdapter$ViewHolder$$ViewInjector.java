/*
 * Binds the six views of an AddrAdapter.ViewHolder by resource id and casts each to its field
 * type. reset releases the same fields.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;

public class AddrAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field name when an id is absent from source, so a
   * layout without one of these views stops binding at that field.
   */
  public static void inject(ButterKnife.Finder finder, final AddrAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addrName, "field 'addrName'");
    target.addrName = (TextView) view;
    view = finder.findRequiredView(source, R.id.addrPhone, "field 'addrPhone'");
    target.addrPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.addrPlace, "field 'addrPlace'");
    target.addrPlace = (TextView) view;
    view = finder.findRequiredView(source, R.id.addrEdit, "field 'addrEdit'");
    target.addrEdit = (ImageView) view;
    view = finder.findRequiredView(source, R.id.defaultTv, "field 'defaultTv'");
    target.defaultTv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.addressLL, "field 'addressLL'");
    target.addressLL = (RelativeLayout) view;
  }

  /**
   * Nulls all six references, so the holder no longer keeps the row's views reachable.
   */
  public static void reset(AddrAdapter.ViewHolder target) {
    target.addrName = null;
    target.addrPhone = null;
    target.addrPlace = null;
    target.addrEdit = null;
    target.defaultTv = null;
    target.addressLL = null;
  }
}
