/*
 * Binds the store screen's tab strip, pager, search bar, text and card image, and wires two
 * clicks. inject finds each required view by id in source and casts it into the matching field of
 * target. It also gives the search bar and the card image a listener that passes the clicked view
 * to target.onViewClicked. reset sets all five fields to null; the listeners stay on the views.
 */
package com.lanravan.mjkdoctorapp.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.view.PagerSlidingTabStrip;

public class PaiItemFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PaiItemFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.psts_indicator, "field 'pstsIndicator'");
    target.pstsIndicator = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl' and method 'onViewClicked'");
    target.searchLl = (LinearLayout) view;
    // target is final so the anonymous listener can capture it. Both listeners call the same
    // method, which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // edit is cast straight from the lookup because no listener is attached to it.
    target.edit = (TextView) finder.findRequiredView(source, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.card_image, "field 'cardImage' and method 'onViewClicked'");
    target.cardImage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(PaiItemFragment target) {
    target.pstsIndicator = null;
    target.viewpager = null;
    target.searchLl = null;
    target.edit = null;
    target.cardImage = null;
  }
}
