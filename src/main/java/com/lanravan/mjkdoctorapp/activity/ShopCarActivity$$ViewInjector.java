/*
 * Binds the cart screen's views into the fields of a ShopCarActivity and clears them again. inject
 * looks up each view by its layout id in source through the ButterKnife finder, casts it to the
 * field's type and stores it on target. Four of those views (mSelectAllLL, mCaculateTv,
 * mSelectAllLLll, delect) also get a click listener that forwards to target.onViewClicked. reset
 * sets the same twenty-one fields back to null. ShopCarActivity calls inject in onCreate and reset
 * in onDestroy, so the fields hold views only between those two calls.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

/**
 * Class that injects views and performs other action from view Annotations
 */
public class ShopCarActivity$$ViewInjector {

    /**
     * source is the object searched for views; the activity passes itself through
     * ButterKnife.inject(this). findRequiredView raises an error that quotes the given field text
     * when an id is not in the inflated layout, so every id below must exist there. The one view
     * variable is reused for each lookup. Each cast must match the view's real class, or a
     * ClassCastException is thrown.
     */
    public static void inject(ButterKnife.Finder finder, final ShopCarActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = (XRecyclerView) view;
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
        view = finder.findRequiredView(source, R.id.mImgMr_, "field 'mImgMr'");
        target.mImgMr = (ImageView) view;
        view = finder.findRequiredView(source, R.id.mTotlaMoney, "field 'mTotlaMoney'");
        target.mTotlaMoney = (TextView) view;
        // The quoted text only feeds the error message. mCaculateTv, mSelectAllLLll and delect
        // below are wired the same way: the field is stored first, then the listener is attached
        // to the same view.
        view = finder.findRequiredView(source, R.id.mSelectAllLL, "field 'mSelectAllLL' and method 'onViewClicked'");
        target.mSelectAllLL = (LinearLayout) view;
        // The anonymous listener captures target, which is why the parameter is final, and passes
        // the clicked view on. onViewClicked then tells the four buttons apart by view.getId().
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.mCaculateTv, "field 'mCaculateTv' and method 'onViewClicked'");
        target.mCaculateTv = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.bottomRv, "field 'bottomRv'");
        target.bottomRv = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.mImgMr_l, "field 'mImgMrL'");
        target.mImgMrL = (ImageView) view;
        view = finder.findRequiredView(source, R.id.mSelectAllLLll, "field 'mSelectAllLLll' and method 'onViewClicked'");
        target.mSelectAllLLll = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.delect, "field 'delect' and method 'onViewClicked'");
        target.delect = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.bottomRv1, "field 'bottomRv1'");
        target.bottomRv1 = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = (ImageView) view;
        view = finder.findRequiredView(source, R.id.text_no, "field 'textNo'");
        target.textNo = (TextView) view;
        view = finder.findRequiredView(source, R.id.nocontent_re, "field 'nocontentRe'");
        target.nocontentRe = (RelativeLayout) view;
    }

    /**
     * Only the fields are cleared; the click listeners set in inject stay on their views and still
     * reference target. A field added to inject needs a matching line here to be released.
     */
    public static void reset(ShopCarActivity target) {
        target.mRecyclerview = null;
        target.backImg = null;
        target.backTv = null;
        target.lyBack = null;
        target.titleTv = null;
        target.nextTv = null;
        target.nextImg = null;
        target.searhNextImg = null;
        target.headView = null;
        target.mImgMr = null;
        target.mTotlaMoney = null;
        target.mSelectAllLL = null;
        target.mCaculateTv = null;
        target.bottomRv = null;
        target.mImgMrL = null;
        target.mSelectAllLLll = null;
        target.delect = null;
        target.bottomRv1 = null;
        target.image = null;
        target.textNo = null;
        target.nocontentRe = null;
    }
}
