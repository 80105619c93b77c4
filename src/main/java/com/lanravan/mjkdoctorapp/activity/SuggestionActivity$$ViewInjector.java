/*
 * Binds SuggestionActivity's view fields to the views of its layout and wires its click handling.
 * inject looks up every field's view by resource id, casts it to the field's type and stores it on
 * the target. For the five rating images and the upload image it also sets a click listener that
 * forwards to the target's onViewClicked. reset drops the field references again, so inject has to
 * run before any field is used.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;

// Generated code from Butter Knife. Do not modify!
public class SuggestionActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with an error naming the field, using
   * the quoted description, when the id is missing from the searched views. A wrong id therefore
   * breaks injection early instead of leaving a null field. The casts throw if the view in the
   * layout has a different class than the field.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanravan.mjkdoctorapp.activity.SuggestionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv'");
    target.backTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack'");
    target.lyBack = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv'");
    target.nextTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.next_img, "field 'nextImg'");
    target.nextImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.searh_next_img, "field 'searhNextImg'");
    target.searhNextImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.home_title_image, "field 'homeTitleImage'");
    target.homeTitleImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (android.widget.RelativeLayout) view;
    // One listener is set per clickable view, six in all, and each passes the clicked view itself
    // to onViewClicked. The target then tells the source apart by the view's id.
    view = finder.findRequiredView(source, R.id.image1, "field 'image1' and method 'onViewClicked'");
    target.image1 = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image2, "field 'image2' and method 'onViewClicked'");
    target.image2 = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image3, "field 'image3' and method 'onViewClicked'");
    target.image3 = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image4, "field 'image4' and method 'onViewClicked'");
    target.image4 = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image5, "field 'image5' and method 'onViewClicked'");
    target.image5 = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ecit, "field 'ecit'");
    target.ecit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.up_image, "field 'upImage' and method 'onViewClicked'");
    target.upImage = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * reset only nulls the fields. It leaves the click listeners on the views, so clicks can still
   * reach onViewClicked while the views live.
   */
  public static void reset(com.lanravan.mjkdoctorapp.activity.SuggestionActivity target) {
    target.backImg = null;
    target.backTv = null;
    target.lyBack = null;
    target.titleTv = null;
    target.nextTv = null;
    target.nextImg = null;
    target.searhNextImg = null;
    target.homeTitleImage = null;
    target.headView = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.ecit = null;
    target.recyclerview = null;
    target.upImage = null;
  }
}
