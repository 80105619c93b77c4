/*
 * Connects MineFragment to the views of its inflated layout and later undoes that link. inject
 * looks up each view by id inside source, casts it to the type of the matching fragment field and
 * stores it there. For nineteen views it also attaches a click listener that passes the clicked
 * view to the fragment's single onViewClicked handler. reset nulls the twenty-six fields that
 * inject filled. MineFragment calls ButterKnife.inject in onCreateView and ButterKnife.reset in
 * onDestroyView, which is how these two methods are reached, so each created view is bound once
 * and each destroyed view is cleared once.
 */
package com.lanravan.mjkdoctorapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;

/**
 * Writes straight into MineFragment's fields, which works only because those fields are
 * package-private and this class is in the same package; making any of them private would break
 * the assignment here.
 */
public class MineFragment$$ViewInjector {
    /**
     * source is where the views are searched for (the root view handed to ButterKnife.inject in
     * onCreateView), and finder performs the lookup; target is final so every anonymous listener
     * below can capture it and call back into this exact fragment instance.
     */
    public static void inject(ButterKnife.Finder finder, final com.lanravan.mjkdoctorapp.fragment.MineFragment target, Object source) {
        View view;
        // findRequiredView makes the whole inject fail when the id is absent from the layout, and
        // the quoted description names the field so the failure message points at it; the cast
        // that follows throws if the layout puts another view type under this id, for example a
        // plain FrameLayout where a SimpleDraweeView is expected.
        view = finder.findRequiredView(source, R.id.mMineHeadImg, "field 'mMineHeadImg'");
        target.mMineHeadImg = (com.facebook.drawee.view.SimpleDraweeView) view;
        // The header row is both stored in a field and made clickable, hence the description
        // naming the field and the method.
        view = finder.findRequiredView(source, R.id.mMineHeadRv, "field 'mMineHeadRv' and method 'onViewClicked'");
        target.mMineHeadRv = (android.widget.RelativeLayout) view;
        // Every listener in this method has the same shape: it ignores which id it was attached
        // for and passes the clicked view p0 on, so onViewClicked must tell the sources apart with
        // view.getId().
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        // View click listeners run on the UI thread, so the handler can start
                        // activities directly from here.
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.mine_jiaoyi, "field 'mineJiaoyi' and method 'onViewClicked'");
        target.mineJiaoyi = (android.widget.RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.mine_message, "field 'mineMessage' and method 'onViewClicked'");
        target.mineMessage = (android.widget.RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.mine_dstore, "field 'mineDstore' and method 'onViewClicked'");
        target.mineDstore = (android.widget.RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.mine_notify, "field 'mineNotify' and method 'onViewClicked'");
        target.mineNotify = (android.widget.RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // unreadMsgNumber, name and phone are bound for display only and get no listener.
        view = finder.findRequiredView(source, R.id.unread_msg_number, "field 'unreadMsgNumber'");
        target.unreadMsgNumber = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.real_re, "field 'realRe' and method 'onViewClicked'");
        target.realRe = (android.widget.RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.mine_address, "field 'mineAddress' and method 'onViewClicked'");
        target.mineAddress = (android.widget.RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.order_re, "field 'orderRe' and method 'onViewClicked'");
        target.orderRe = (android.widget.RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.order_ll, "field 'orderLl' and method 'onViewClicked'");
        target.orderLl = (android.widget.LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.mine_yiqi, "field 'mineYiqi' and method 'onViewClicked'");
        target.mineYiqi = (android.widget.RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onViewClicked'");
        target.mineSetting = (android.widget.RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The scroll view is bound only so the fragment holds a reference to it; no click handling
        // is attached.
        view = finder.findRequiredView(source, R.id.stretbackscrollview, "field 'stretbackscrollview'");
        target.stretbackscrollview = (com.lanravan.mjkdoctorapp.view.BounceZoomScrollView) view;
        // order1 to order5 share onViewClicked like the rest; the handler gives each a different
        // number, 1 through 5, when it opens the order screen.
        view = finder.findRequiredView(source, R.id.order1, "field 'order1' and method 'onViewClicked'");
        target.order1 = (android.widget.TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.order2, "field 'order2' and method 'onViewClicked'");
        target.order2 = (android.widget.TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.order3, "field 'order3' and method 'onViewClicked'");
        target.order3 = (android.widget.TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.order4, "field 'order4' and method 'onViewClicked'");
        target.order4 = (android.widget.TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.order5, "field 'order5' and method 'onViewClicked'");
        target.order5 = (android.widget.TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // textMoney, goText and image get no listener; the fragment sets their text, background or
        // visibility from the user's verification status and role.
        view = finder.findRequiredView(source, R.id.text_money, "field 'textMoney'");
        target.textMoney = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.go_text, "field 'goText'");
        target.goText = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.system, "field 'system' and method 'onViewClicked'");
        target.system = (android.widget.RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // Declared as a plain View in the fragment, so no cast is needed; loadDatas shows or hides
        // it together with mineMessage.
        view = finder.findRequiredView(source, R.id.mine_message_view, "field 'mineMessageView'");
        target.mineMessageView = view;
        // mine_server_setting and mine_tixian have no field, only a listener, yet the lookup is
        // still required, so removing either id from the layout makes inject fail even though
        // nothing is stored.
        view = finder.findRequiredView(source, R.id.mine_server_setting, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.mine_tixian, "method 'onViewClicked'");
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
     * Nulls every field inject filled, in the same order, so the fragment keeps no reference to a
     * view hierarchy that is being torn down; the listeners set in inject are not removed here and
     * stay on those views. Fragment code that may run after this, such as network callbacks,
     * checks a field for null to detect this state.
     */
    public static void reset(com.lanravan.mjkdoctorapp.fragment.MineFragment target) {
        target.mMineHeadImg = null;
        target.mMineHeadRv = null;
        target.mineJiaoyi = null;
        target.mineMessage = null;
        target.mineDstore = null;
        target.mineNotify = null;
        target.unreadMsgNumber = null;
        target.name = null;
        target.phone = null;
        target.realRe = null;
        target.mineAddress = null;
        target.orderRe = null;
        target.orderLl = null;
        target.mineYiqi = null;
        target.mineSetting = null;
        target.stretbackscrollview = null;
        target.order1 = null;
        target.order2 = null;
        target.order3 = null;
        target.order4 = null;
        target.order5 = null;
        target.textMoney = null;
        target.goText = null;
        target.image = null;
        target.system = null;
        // The two click-only views have no field and so have nothing to reset.
        target.mineMessageView = null;
    }
}
