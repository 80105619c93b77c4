/*
 * Binds HomeFragment's two view fields from a source view by id, and later clears them. inject
 * looks up each id through findRequiredView, which treats a missing id as an error. reset sets
 * both fields back to null, and HomeFragment's home-data callbacks test for that null before they
 * use the list.
 */
package com.lanravan.mjkdoctorapp.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanravan.mjkdoctorapp.fragment.HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_recyclerviw, "field 'homeRecyclerviw'");
    target.homeRecyclerviw = (XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.next_img, "field 'nextImg'");
    target.nextImg = (ImageView) view;
  }

  public static void reset(com.lanravan.mjkdoctorapp.fragment.HomeFragment target) {
    target.homeRecyclerviw = null;
    target.nextImg = null;
  }
}
