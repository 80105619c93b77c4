/*
 * Binds the fragment's fifteen view fields to views in a given source and later clears them again.
 * inject looks each id up, casts the view to the field's type and assigns it, so it must run
 * before the fragment reads any of these fields. reset sets every one of those fields back to
 * null. YiFragment's onCreateView and onDestroyView reach these two methods through
 * ButterKnife.inject and ButterKnife.reset.
 */
package com.lanravan.mjkdoctorapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

public class YiFragment$$ViewInjector {
    /**
     * findRequiredView raises an error naming the field in its description string when an id is
     * missing from source, so a layout without one of these ids fails here rather than leaving a
     * null field. Each cast expects the layout's view to be the field's type or a subclass; any
     * other type throws ClassCastException at injection time.
     */
    public static void inject(ButterKnife.Finder finder, final YiFragment target, Object source) {
        View view;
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
        view = finder.findRequiredView(source, R.id.home_title_image, "field 'homeTitleImage'");
        target.homeTitleImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
        target.headView = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.home_recyclerviw, "field 'homeRecyclerviw'");
        target.homeRecyclerviw = (XRecyclerView) view;
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = (TextView) view;
        view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
        target.text1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.no_ll, "field 'noLl'");
        target.noLl = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = (ImageView) view;
        view = finder.findRequiredView(source, R.id.text1_re, "field 'text1Re'");
        target.text1Re = (RelativeLayout) view;
    }

    /**
     * Clears exactly the fields inject assigns and touches nothing else, so a field added to or
     * removed from one method has to be changed in the other as well.
     */
    public static void reset(YiFragment target) {
        target.backImg = null;
        target.backTv = null;
        target.lyBack = null;
        target.titleTv = null;
        target.nextTv = null;
        target.nextImg = null;
        target.searhNextImg = null;
        target.homeTitleImage = null;
        target.headView = null;
        target.homeRecyclerviw = null;
        target.text = null;
        target.text1 = null;
        target.noLl = null;
        target.image = null;
        target.text1Re = null;
    }
}
