/*
 * Binds the views of RealNameActivity's layout to its fields and sends its clicks to one handler.
 * inject finds each id through the finder in source and casts it to the field's widget type. For
 * the ten clickable ids it also attaches a listener that passes the clicked view to onViewClicked.
 * reset sets all seventeen fields back to null. The views must already exist in the hierarchy when
 * inject runs; the activity triggers it with ButterKnife.inject in onCreate.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;

public class RealNameActivity$$ViewInjector {

    /**
     * finder decides how the lookup is done, and source is the object searched, here the activity.
     * Each binding is a lookup, then a cast to the field's declared type, then a listener for
     * clickable ids; the local view is reused for every lookup.
     */
    public static void inject(ButterKnife.Finder finder, final RealNameActivity target, Object source) {
        // The description names the field and the method. If the id is not in the hierarchy,
        // findRequiredView fails with this text, so the message points to the binding that broke.
        View view = (View)finder.findRequiredView(source, R.id.updata, "field \'updata\' and method \'onViewClicked\'");
        target.updata = (TextView)view;
        // Every listener forwards to the same onViewClicked, which tells the sources apart by view
        // id; target is final so the anonymous classes can capture it.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Input fields such as name, sex and jigou_edittext get no listener; their text comes from
        // typing, a picker or the organization lookup.
        target.name = (EditText)finder.findRequiredView(source, R.id.name, "field \'name\'");
        view = finder.findRequiredView(source, R.id.sex, "field \'sex\'");
        target.sex = (EditText)view;
        view = finder.findRequiredView(source, R.id.sex_text, "field \'sexText\' and method \'onViewClicked\'");
        target.sexText = (TextView)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.jigou_edittext = (EditText)finder.findRequiredView(source, R.id.jigou_edittext, "field \'jigou_edittext\'");
        view = finder.findRequiredView(source, R.id.jigou_num, "field \'jigou_num\'");
        target.jigou_num = (EditText)view;
        // The four image slots zhen, fan, zhen1 and fan1 are clickable; the activity's handler
        // maps them to positions 0 to 3.
        view = finder.findRequiredView(source, R.id.zhen, "field \'zhen\' and method \'onViewClicked\'");
        target.zhen =  (SimpleDraweeView)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.fan, "field \'fan\' and method \'onViewClicked\'");
        target.fan = (SimpleDraweeView)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.zhen1, "field \'zhen1\' and method \'onViewClicked\'");
        target.zhen1 = (SimpleDraweeView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fan1, "field \'fan1\' and method \'onViewClicked\'");
        target.fan1 = (SimpleDraweeView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.back, "field \'back\' and method \'onViewClicked\'");
        target.back = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        // birthday, education and sort each pair an EditText that holds the value with a TextView
        // that takes the tap and opens its picker.
        target.birthday = (EditText) finder.findRequiredView(source, R.id.birthday, "field 'birthday'");
        view = finder.findRequiredView(source, R.id.birthday_text, "field 'birthdayText' and method 'onViewClicked'");
        target.birthdayText = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.education = (EditText) finder.findRequiredView(source, R.id.education, "field 'education'");
        view = finder.findRequiredView(source, R.id.education_text, "field 'educationText' and method 'onViewClicked'");
        target.educationText = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sort = (EditText) finder.findRequiredView(source, R.id.sort, "field 'sort'");
        view = finder.findRequiredView(source, R.id.sort_text, "field 'sortText' and method 'onViewClicked'");
        target.sortText = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls all seventeen fields set by inject so the target no longer refers to the views; the
     * click listeners stay attached to the views themselves.
     */
    public static void reset(RealNameActivity target) {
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
