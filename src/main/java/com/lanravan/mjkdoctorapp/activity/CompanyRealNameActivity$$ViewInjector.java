/*
 * Binds the activity's view fields for one inflated screen. inject looks up each required id in
 * source through the finder, casts the view to the field's declared type and stores it on target.
 * For updata, sex_text, zhen, fan, back and image it also adds a click listener that forwards to
 * the activity's single onViewClicked. reset later nulls every field that inject set, so the two
 * calls are meant to be used as a pair.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;

public class CompanyRealNameActivity$$ViewInjector {
    /**
     * Each findRequiredView call passes a description naming the field, and the method where there
     * is one; the finder uses it when it reports a required id it could not find. The cast that
     * follows throws ClassCastException if the layout puts a different widget type under that id.
     */
    public static void inject(ButterKnife.Finder finder, final CompanyRealNameActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.updata, "field 'updata' and method 'onViewClicked'");
        target.updata = (TextView) view;
        // Every listener here forwards the clicked view itself, so onViewClicked can tell the six
        // views apart only by switching on view.getId().
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        target.name = (EditText) finder.findRequiredView(source, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
        target.sex = (EditText) view;
        view = finder.findRequiredView(source, R.id.sex_text, "field 'sexText' and method 'onViewClicked'");
        target.sexText = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        target.jigou_edittext = (EditText) finder.findRequiredView(source, R.id.jigou_edittext, "field 'jigou_edittext'");
        view = finder.findRequiredView(source, R.id.jigou_num, "field 'jigou_num'");
        target.jigou_num = (EditText) view;
        view = finder.findRequiredView(source, R.id.zhen, "field 'zhen' and method 'onViewClicked'");
        target.zhen = (SimpleDraweeView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.fan, "field 'fan' and method 'onViewClicked'");
        target.fan = (SimpleDraweeView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
        target.image = (SimpleDraweeView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        target.jigouSort = (EditText) finder.findRequiredView(source, R.id.jigou_sort, "field 'jigouSort'");
    }

    /**
     * Clears all eleven fields that inject assigned, so the activity no longer refers to the old
     * views; any use of these fields after reset gets null.
     */
    public static void reset(CompanyRealNameActivity target) {
        target.updata = null;
        target.name = null;
        target.sex = null;
        target.sexText = null;
        target.jigou_edittext = null;
        target.jigou_num = null;
        target.zhen = null;
        target.fan = null;
        target.back = null;
        target.image = null;
        target.jigouSort = null;
    }
}
