/*
 * Binds the views of CheckSheActivity's layout to its fields and later clears them. inject looks
 * up each view by resource id through the given finder and casts it to the field's type. reset
 * nulls the same fields again. inject must run after the layout is in place on the source, because
 * every lookup is required.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.widget.HorizontalListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;

public class CheckSheActivity$$ViewInjector
{

    /**
     * A required lookup that finds no view fails, and the finder reports it using the field
     * description passed in. A view whose type differs from the field fails at the cast instead.
     * Each assignment stands alone, so the order of lookups does not matter.
     */
    public static void inject(ButterKnife.Finder finder, CheckSheActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
        target.backImg = (ImageView)view;
        view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv'");
        target.backTv = (TextView)view;
        view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack'");
        target.lyBack = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = (TextView)view;
        view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv'");
        target.nextTv = (TextView)view;
        view = finder.findRequiredView(source, R.id.next_img, "field 'nextImg'");
        target.nextImg = (ImageView)view;
        view = finder.findRequiredView(source, R.id.searh_next_img, "field 'searhNextImg'");
        target.searhNextImg = (ImageView)view;
        view = finder.findRequiredView(source, R.id.home_title_image, "field 'homeTitleImage'");
        target.homeTitleImage = (ImageView)view;
        view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
        target.headView = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.num_shebei, "field 'numShebei'");
        target.numShebei = (EditText)view;
        view = finder.findRequiredView(source, R.id.problem_shebei, "field 'problemShebei'");
        target.problemShebei = (EditText)view;
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = (EditText)view;
        view = finder.findRequiredView(source, R.id.lv_photo, "field 'lvPhoto'");
        target.lvPhoto = (HorizontalListView)view;
        view = finder.findRequiredView(source, R.id.up_image, "field 'upImage'");
        target.upImage = (SimpleDraweeView)view;
    }

    /**
     * Nulls exactly the fourteen fields that inject sets, so the activity keeps no references to
     * its views. Any access to them before another inject sees null.
     */
    public static void reset(CheckSheActivity target)
    {
        target.backImg = null;
        target.backTv = null;
        target.lyBack = null;
        target.titleTv = null;
        target.nextTv = null;
        target.nextImg = null;
        target.searhNextImg = null;
        target.homeTitleImage = null;
        target.headView = null;
        target.numShebei = null;
        target.problemShebei = null;
        target.phone = null;
        target.lvPhoto = null;
        target.upImage = null;
    }
}
