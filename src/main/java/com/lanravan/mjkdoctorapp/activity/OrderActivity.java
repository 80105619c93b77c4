/*
 * Lists the user's orders in swipeable tabs, one OrderFragment for each order state sent by the
 * server, behind a leading "全部" (all) tab. initData fetches the states and puts the extra tab in
 * front with an empty key. initview then builds the fragments, the pager adapter and the tab
 * strip, and selects the tab named by the "currentFragment" intent extra. A failure with result
 * "2" clears the stored user and opens the login screen. The injected view fields stay null until
 * ButterKnife.inject runs in onCreate.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.StoreFragmentPagerAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.OrderTitle;
import com.lanravan.mjkdoctorapp.fragment.OrderFragment;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

public class OrderActivity extends BaseActivity {

    @InjectView(R.id.back_img)
    ImageView backImg;
    @InjectView(R.id.back_tv)
    TextView backTv;
    @InjectView(R.id.ly_back)
    LinearLayout lyBack;
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.next_tv)
    TextView nextTv;
    @InjectView(R.id.next_img)
    ImageView nextImg;
    @InjectView(R.id.searh_next_img)
    ImageView searhNextImg;
    @InjectView(R.id.home_title_image)
    ImageView homeTitleImage;
    @InjectView(R.id.head_view)
    RelativeLayout headView;
    @InjectView(R.id.psts_indicator)
    PagerSlidingTabStrip pstsIndicator;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab list as last received. Index 0 is always the added "全部" entry.
     */
    private List<OrderTitle> title;

    @Override
    public int getRootViewId() {
        return R.layout.orderactivity;
    }

    @Override
    public void setViews() {
        setSystemBarTint(R.color.colorPrimary);
        setTitleTv("我的订单");

    }

    private void initview(List<OrderTitle> title) {
        List<Fragment> list = new ArrayList<>();
        // Labels and fragments are built in step: tab i shows value i and its fragment is given
        // key i as its state. For example, [全部/"", X/k1] gives tab 0 with an empty state and tab 1
        // with state k1.
        String[] tabIndicators = new String[title.size()];
        for (int i = 0; i < title.size(); i++) {
            tabIndicators[i] = title.get(i).getValue();
            OrderFragment orderFragment = new OrderFragment();
            orderFragment.setState(title.get(i).getKey());
            list.add(orderFragment);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        StoreFragmentPagerAdapter myPagerAdpater = new StoreFragmentPagerAdapter(fragmentManager, list, tabIndicators);
        viewpager.setAdapter(myPagerAdpater);
        pstsIndicator.setViewPager(viewpager);
        // ViewPager raises any limit below 1 to 1, so neighbouring tabs are still created ahead of
        // time.
        viewpager.setOffscreenPageLimit(0);
        // Choosing the tab is posted 10 ms later, after the adapter and tab strip are attached.
        // Without the extra, tab 0 is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getIntent() != null) {
                    int currentNum = getIntent().getIntExtra("currentFragment",0);
                    viewpager.setCurrentItem(currentNum);
                }
            }
        }, 10);


    }


    @Override
    public void initData() {
        NetUtils.getInstance().getOrderTitle(new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // An unchecked cast; the list's element type comes from the OrderTitle.class
                // passed with the request.
                title = (List<OrderTitle>) model.getModelList();
                // An answer without a list of states is taken as an empty one: only "all" is shown.
                if (title == null) {
                    title = new ArrayList<>();
                }
                OrderTitle orderTitle = new OrderTitle();
                orderTitle.setValue("全部");
                orderTitle.setKey("");
                title.add(0,orderTitle);
                // After the insert the list is non-null and holds at least one entry, so initview
                // always runs.
                if (title != null && title.size() != 0) {
                    initview(title);
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // "2" is handled as an expired token: the stored user is cleared and login opens;
                // other failures show msg.
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, OrderTitle.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields. They must not be touched before this line.
        ButterKnife.inject(this);
    }
}
