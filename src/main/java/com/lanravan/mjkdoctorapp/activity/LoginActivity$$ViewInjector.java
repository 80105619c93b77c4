/*
 * Binds the login screen's views from a layout source into LoginActivity's fields and sends their
 * clicks to one handler. inject looks up six views by id and casts each to its field's widget
 * type. It attaches a listener to four of them: the code button, the agreement text, the login row
 * and the agreement checkbox. Each listener forwards the clicked View to onViewClicked, which
 * tells them apart by id. reset nulls the same six fields so the activity keeps no view
 * references.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;

public class LoginActivity$$ViewInjector {
    /**
     * target is final because the anonymous listeners capture it; each listener calls
     * target.onViewClicked when the click happens, not during injection.
     */
    public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
        View view;
        // The text argument names the field, and the bound method where there is one, for the
        // error ButterKnife raises when the id is missing from source.
        view = finder.findRequiredView(source, R.id.usename, "field 'usename'");
        target.usename = (EditText) view;
        view = finder.findRequiredView(source, R.id.password, "field 'password'");
        target.password = (EditText) view;
        view = finder.findRequiredView(source, R.id.getcode_text, "field 'getcodeText' and method 'onViewClicked'");
        target.getcodeText = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rule_text, "field 'ruleText' and method 'onViewClicked'");
        target.ruleText = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.re_login, "field 'reLogin' and method 'onViewClicked'");
        target.reLogin = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rule_image, "field 'ruleImage' and method 'onViewClicked'");
        target.ruleImage = (CheckBox) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    public static void reset(LoginActivity target) {
        target.usename = null;
        target.password = null;
        target.getcodeText = null;
        target.ruleText = null;
        target.reLogin = null;
        target.ruleImage = null;
    }
}
