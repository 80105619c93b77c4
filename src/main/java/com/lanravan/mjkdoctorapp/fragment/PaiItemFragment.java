/*
 * Hosts the store's category tabs. initData asks the server for the category list through
 * homeSort. On a non-empty reply it builds one StoreFragment per category, keyed by its catId and
 * titled by its title, and gives them to a ViewPager whose tab strip is then attached. Views are
 * bound in onCreateView and reset in onDestroyView, and a reply that arrives after the reset is
 * ignored. The search bar opens the search screen and the card image opens the shopping cart.
 */
package com.lanravan.mjkdoctorapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.activity.LoginActivity;
import com.lanravan.mjkdoctorapp.activity.SearchActivity;
import com.lanravan.mjkdoctorapp.activity.ShopCarActivity;
import com.lanravan.mjkdoctorapp.adapter.StoreFragmentPagerAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseFragment;
import com.lanravan.mjkdoctorapp.bean.StoreTitle;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.view.PagerSlidingTabStrip;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

public class PaiItemFragment extends BaseFragment implements XRecyclerView.LoadingListener {


    private int num = 1;
    /**
     * Tab titles, index-aligned with the fragment list built in initview and rebuilt on every
     * successful load.
     */
    String[] titles;


    @InjectView(R.id.psts_indicator)
    PagerSlidingTabStrip pstsIndicator;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    @InjectView(R.id.search_ll)
    LinearLayout searchLl;
    @InjectView(R.id.edit)
    TextView edit;
    @InjectView(R.id.card_image)
    ImageView cardImage;


    @Override
    public int getRootViewId() {
        return R.layout.pai_fragment;
    }

    @Override
    public void setViews() {

    }

    /**
     * Returns before touching the pager when the list is null or empty, so an empty reply leaves
     * any earlier tabs in place. Fragments and titles are filled in one loop, so tab i shows
     * category i.
     */
    private void initview(List<StoreTitle> dataList) {
        List<Fragment> list = new ArrayList<>();
        if(dataList==null||dataList.size()==0){
            return;
        }
        titles = new String[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            StoreFragment storeFragment = new StoreFragment();
            storeFragment.setTitleData(dataList.get(i).getCatId());
            list.add(storeFragment);
            titles[i] = dataList.get(i).getTitle();
        }
        // The child fragment manager ties the tab fragments to this fragment's lifecycle rather
        // than the activity's.
        FragmentManager fm = getChildFragmentManager();
        viewpager.setAdapter(new StoreFragmentPagerAdapter(fm, list, titles));
        // setViewPager is called after setAdapter, so the pager already holds the new pages when
        // the strip receives it.
        pstsIndicator.setViewPager(viewpager);
    }


    private void initDatasView() {
        NetUtils.getInstance().homeSort(new NetCallBack() {
            @Override
            public void onSuccess(String body, String code, ResultModel dataList) {
                // The views are gone once onDestroyView has reset them; the answer is dropped.
                if (viewpager == null) {
                    return;
                }
                // The cast matches StoreTitle.class, which is passed as the model type below.
                List<StoreTitle> plist= (List<StoreTitle>) dataList.getModelList();
                if (plist != null) {
                    initview(plist);
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                //错误代码为2 ;token失效
                if (TextUtils.equals("2",result)){
                    ToastUtil.showToast(getContext(),"token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        }, StoreTitle.class);
    }

    @Override
    public void initData() {
        initDatasView();
    }

    private void loadDatas() {


    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * The injector passes the clicked view to this method, and its id picks which screen opens.
     */
    @OnClick({R.id.search_ll, R.id.card_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_ll:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.card_image:
                startActivity(new Intent(getContext(), ShopCarActivity.class));
                break;
        }
    }
}
