/*
 * Binds SearchActivity's five views into its fields and wires the search button's click to
 * target.onViewClicked; reset clears those fields again. Each lookup fails with an error naming
 * the field when the id is missing, and each cast fails if the layout holds another widget type.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

public class SearchActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SearchActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = (ImageView) view;
        view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
        target.edit = (EditText) view;
        // The listener passes the clicked view through, so onViewClicked can switch on its id.
        // search is the only view given a click handler here.
        view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
        target.search = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.xrecyclerview, "field 'xrecyclerview'");
        target.xrecyclerview = (XRecyclerView) view;
        view = finder.findRequiredView(source, R.id.nocontent_re, "field 'nocontentRe'");
        target.nocontentRe = (RelativeLayout) view;
    }

    /**
     * Clears the field references only; the click listener installed on the search view stays
     * attached to it.
     */
    public static void reset(SearchActivity target) {
        target.back = null;
        target.edit = null;
        target.search = null;
        target.xrecyclerview = null;
        target.nocontentRe = null;
    }
}
