/*
 * Connects RealNameAddActivity's view fields to the views of its layout, looking each one up by
 * resource id through the given ButterKnife.Finder. It also sends clicks on ten of those views to
 * the activity's single onViewClicked handler. inject fills all seventeen fields and must run
 * before the activity reads any of them. reset sets the same seventeen fields back to null, after
 * which any use of them fails.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;

public class RealNameAddActivity$$ViewInjector {
  /**
   * Looks up each id in source through finder and casts the view to the declared field type. The
   * local view variable is reused for every lookup whose view also needs a click listener.
   */
  public static void inject(final ButterKnife.Finder finder, final com.lanravan.mjkdoctorapp.activity.RealNameAddActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout and names the field in its message.
    // The cast on the next line fails if the layout's view is of a different type.
    view = finder.findRequiredView(source, R.id.updata, "field 'updata' and method 'onViewClicked'");
    target.updata = (TextView) view;
    // Every listener passes the clicked view on unchanged, so onViewClicked can tell the ten views
    // apart by getId() even though they share one handler.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    // name, sex, jigou_edittext, jigou_num, birthday, education and sort are only assigned and get
    // no listener. The pickers and the text watcher fill them in.
    target.name = (EditText) finder.findRequiredView(source, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = (EditText) view;
    view = finder.findRequiredView(source, R.id.sex_text, "field 'sexText' and method 'onViewClicked'");
    target.sexText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.jigou_edittext = (EditText) finder.findRequiredView(source, R.id.jigou_edittext, "field 'jigou_edittext'");
    view = finder.findRequiredView(source, R.id.jigou_num, "field 'jigou_num'");
    target.jigou_num = (EditText) view;
    view = finder.findRequiredView(source, R.id.zhen, "field 'zhen' and method 'onViewClicked'");
    target.zhen = (SimpleDraweeView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fan, "field 'fan' and method 'onViewClicked'");
    target.fan = (SimpleDraweeView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zhen1, "field 'zhen1' and method 'onViewClicked'");
    target.zhen1 = (SimpleDraweeView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fan1, "field 'fan1' and method 'onViewClicked'");
    target.fan1 = (SimpleDraweeView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.birthday = (EditText) finder.findRequiredView(source, R.id.birthday, "field 'birthday'");
    view = finder.findRequiredView(source, R.id.birthday_text, "field 'birthdayText' and method 'onViewClicked'");
    target.birthdayText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.education = (EditText) finder.findRequiredView(source, R.id.education, "field 'education'");
    view = finder.findRequiredView(source, R.id.education_text, "field 'educationText' and method 'onViewClicked'");
    target.educationText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.sort = (EditText) finder.findRequiredView(source, R.id.sort, "field 'sort'");
    view = finder.findRequiredView(source, R.id.sort_text, "field 'sortText' and method 'onViewClicked'");
    target.sortText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears the same seventeen fields that inject assigns, so that no view is still referenced
   * after the activity drops its layout.
   */
  public static void reset(com.lanravan.mjkdoctorapp.activity.RealNameAddActivity target) {
    target.updata = null;
    target.name = null;
    target.sex = null;
    target.sexText = null;
    target.jigou_edittext = null;
    target.jigou_num = null;
    target.zhen = null;
    target.fan = null;
    target.zhen1 = null;
    target.fan1 = null;
    target.back = null;
    target.birthday = null;
    target.birthdayText = null;
    target.education = null;
    target.educationText = null;
    target.sort = null;
    target.sortText = null;
  }
}
