/*
 * Binds the save-record screen's views into SaveDangActivity's package-visible fields, and can
 * clear them again. inject looks up each of the fourteen ids through the ButterKnife finder and
 * casts the result to the field's widget type. A missing id or a view of another type therefore
 * fails at bind time rather than on first use. reset sets the same fields back to null so the
 * activity no longer holds the views.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;

public class SaveDangActivity$$ViewInjector {
    /**
     * The text passed with each id names the field in the error ButterKnife raises when that view
     * is absent. Both select_sex (a TextView) and sex (an EditText) are bound: the first is the
     * tap target that opens the picker, the second holds the chosen value that updata reads.
     */
    public static void inject(ButterKnife.Finder finder, final SaveDangActivity target, Object source) {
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
        view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
        target.headView = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (EditText) view;
        view = finder.findRequiredView(source, R.id.select_sex, "field 'selectSex'");
        target.selectSex = (TextView) view;
        view = finder.findRequiredView(source, R.id.age, "field 'age'");
        target.age = (EditText) view;
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = (EditText) view;
        view = finder.findRequiredView(source, R.id.des, "field 'des'");
        target.des = (EditText) view;
        view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
        target.sex = (EditText) view;
    }

    /**
     * Nulls exactly the fields inject assigned. A field added to inject needs a matching line
     * here, or its view stays referenced after reset.
     */
    public static void reset(SaveDangActivity target) {
        target.backImg = null;
        target.backTv = null;
        target.lyBack = null;
        target.titleTv = null;
        target.nextTv = null;
        target.nextImg = null;
        target.searhNextImg = null;
        target.headView = null;
        target.name = null;
        target.selectSex = null;
        target.age = null;
        target.phone = null;
        target.des = null;
        target.sex = null;
    }
}
