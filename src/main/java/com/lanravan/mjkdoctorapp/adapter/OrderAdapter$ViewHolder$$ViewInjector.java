/*
 * Binds the twelve views of one OrderAdapter order card to the fields of its ViewHolder, and
 * clears them again. inject finds each view by resource id inside source, casts it to the field's
 * declared type and assigns it. reset sets every one of those same fields back to null.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;

public class OrderAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so an id absent from the inflated layout stops
   * injection with an exception whose message carries the quoted field description. A view of the
   * wrong class fails at the cast instead. Lookups run in this fixed order, so the first failure
   * leaves every later field unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final OrderAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pingjia, "field 'pingjia'");
    target.pingjia = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    target.orderNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.shop_num, "field 'shopNum'");
    target.shopNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.all_price, "field 'allPrice'");
    target.allPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.getshop_order, "field 'getshopOrder'");
    target.getshopOrder = (TextView) view;
    view = finder.findRequiredView(source, R.id.wait_order, "field 'waitOrder'");
    target.waitOrder = (TextView) view;
    view = finder.findRequiredView(source, R.id.canle_order, "field 'canleOrder'");
    target.canleOrder = (TextView) view;
    view = finder.findRequiredView(source, R.id.delect_order, "field 'delectOrder'");
    target.delectOrder = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_order, "field 'payOrder'");
    target.payOrder = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
  }

  /**
   * After this call any access to these fields sees null until inject runs again on the holder.
   */
  public static void reset(OrderAdapter.ViewHolder target) {
    target.pingjia = null;
    target.orderNum = null;
    target.state = null;
    target.recyclerview = null;
    target.shopNum = null;
    target.allPrice = null;
    target.getshopOrder = null;
    target.waitOrder = null;
    target.canleOrder = null;
    target.delectOrder = null;
    target.payOrder = null;
    target.ll = null;
  }
}
