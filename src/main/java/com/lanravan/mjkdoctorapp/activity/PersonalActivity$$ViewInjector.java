/*
 * Binds four views of a PersonalActivity to its fields by id and sends clicks on the picture row
 * and the name row to its onViewClicked, while reset clears the same four fields.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;

public class PersonalActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonalActivity target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted text names the
    // field and method for that error.
    view = finder.findRequiredView(source, R.id.mImgRv, "field 'mImgRv' and method 'onViewClicked'");
    target.mImgRv = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // head_image and mNickName are only assigned, and of the four views only the two rows forward
    // clicks.
    view = finder.findRequiredView(source, R.id.head_image, "field 'head_image'");
    target.head_image = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.mNickName, "field 'mNickName'");
    target.mNickName = (EditText) view;
    view = finder.findRequiredView(source, R.id.mNameRv, "field 'mNameRv' and method 'onViewClicked'");
    target.mNameRv = (LinearLayout) view;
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
   * Nulls each field that inject set, so the activity keeps no view references, but the listeners
   * stay attached to the views themselves.
   */
  public static void reset(PersonalActivity target) {
    target.mImgRv = null;
    target.head_image = null;
    target.mNickName = null;
    target.mNameRv = null;
  }
}
