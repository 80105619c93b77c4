/*
 * Binds the four views of a store row into StoreAdapter.ViewHolder by id, casting each to its
 * field's type; reset nulls them so the holder drops the views.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;

public class StoreAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StoreAdapter.ViewHolder target, Object source) {
    View view;
    // The view with id image is stored in the field simpleDraweeView; a missing id fails with a
    // message naming that field.
    view = finder.findRequiredView(source, R.id.image, "field 'simpleDraweeView'");
    target.simpleDraweeView = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
  }

  public static void reset(StoreAdapter.ViewHolder target) {
    target.simpleDraweeView = null;
    target.title = null;
    target.price = null;
    target.ll = null;
  }
}
