/*
 * Fills SettingActiviity's view fields with views looked up by id in source through ButterKnife's
 * Finder. It also routes clicks on five rows to target.onViewClicked, and reset nulls the same
 * fields. Every lookup goes through findRequiredView, so a layout missing any of these ids fails
 * during inject. ButterKnife.inject(this) in SettingActiviity.onCreate is what reaches this
 * inject.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;

public class SettingActiviity$$ViewInjector {
  /**
   * Assigns target's fields directly, so those fields must stay non-private in the same package.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanravan.mjkdoctorapp.activity.SettingActiviity target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv'");
    target.backTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack'");
    target.lyBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv'");
    target.nextTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.next_img, "field 'nextImg'");
    target.nextImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.searh_next_img, "field 'searhNextImg'");
    target.searhNextImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.cacheTv, "field 'cacheTv'");
    target.cacheTv = (TextView) view;
    // The listener forwards the clicked view itself, so onViewClicked can switch on its id. The
    // four rows below are wired the same way.
    view = finder.findRequiredView(source, R.id.clerCacheRv, "field 'clerCacheRv' and method 'onViewClicked'");
    target.clerCacheRv = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.loginOutTv, "field 'loginOutTv' and method 'onViewClicked'");
    target.loginOutTv = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.suggest, "field 'suggest' and method 'onViewClicked'");
    target.suggest = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.aboutRv, "field 'aboutRv' and method 'onViewClicked'");
    target.aboutRv = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Has no listener. Its text is set by initData once the phone request succeeds.
    view = finder.findRequiredView(source, R.id.phone_text, "field 'phoneText'");
    target.phoneText = (TextView) view;
    // Serves as the anchor that showPop centers the popup on.
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
  }

  /**
   * Nulls exactly the sixteen fields inject set. The click listeners stay attached to the views
   * themselves.
   */
  public static void reset(com.lanravan.mjkdoctorapp.activity.SettingActiviity target) {
    target.backImg = null;
    target.backTv = null;
    target.lyBack = null;
    target.titleTv = null;
    target.nextTv = null;
    target.nextImg = null;
    target.searhNextImg = null;
    target.headView = null;
    target.cacheTv = null;
    target.clerCacheRv = null;
    target.loginOutTv = null;
    target.phone = null;
    target.suggest = null;
    target.aboutRv = null;
    target.phoneText = null;
    target.ll = null;
  }
}
