/*
 * Shows the home screen as a pull-to-refresh XRecyclerView whose content sits in one header view
 * holding a banner, a reminder count, a reminder list and a news list. initHeadView builds that
 * header and its click handlers. initData then requests banner data and home data through
 * NetUtils, and the callbacks fill the banner and the two inner adapters. Data is requested again
 * on resume, on pull refresh and when the fragment is shown after being hidden. The fields bound
 * by ButterKnife are cleared in onDestroyView, and the home-data callbacks check for that before
 * touching the list.
 */
package com.lanravan.mjkdoctorapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jzvd.JZVideoPlayer;

import com.facebook.drawee.view.SimpleDraweeView;
import com.stx.xhb.xbanner.XBanner;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.activity.BaseWebActivity;
import com.lanravan.mjkdoctorapp.activity.HuanInfoActivity;
import com.lanravan.mjkdoctorapp.activity.LoginActivity;
import com.lanravan.mjkdoctorapp.activity.TixingListActivity;
import com.lanravan.mjkdoctorapp.activity.ZiXunListActivity;
import com.lanravan.mjkdoctorapp.adapter.HomeRecycler1Adapter;
import com.lanravan.mjkdoctorapp.adapter.HomeRecycler2Adapter;
import com.lanravan.mjkdoctorapp.adapter.MyAdapter;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseFragment;
import com.lanravan.mjkdoctorapp.bean.BannerInfo;
import com.lanravan.mjkdoctorapp.bean.HomeInfo;
import com.lanravan.mjkdoctorapp.bean.HomeZiXunInfo;
import com.lanravan.mjkdoctorapp.callback.OnItemClick;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ScreenUtil;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    /**
     * 这是主页面
     */
    @InjectView(R.id.home_recyclerviw)
    XRecyclerView homeRecyclerviw;
    /**
     * Created in initHeadView, so onResume and onStop, which start and stop its auto play, rely on
     * initHeadView having run first.
     */
    private XBanner xbanner;
    private int page = 1;
    private TextView num;
    private RecyclerView recyclerview1;
    private RecyclerView recyclerview2;
    private HomeRecycler1Adapter homeRecycler1Adapter;
    @InjectView(R.id.next_img)
    ImageView nextImg;
    private HomeRecycler2Adapter homeRecycler2Adapter;


    @Override
    public int getRootViewId() {
        return R.layout.fragment_home;
    }


    @Override
    public void setViews() {
        // Paired with the unregister call in onDetach rather than onDestroyView, so the
        // subscription outlives the view.
        EventBus.getDefault().register(this);
        setHeadColor(R.color.colorPrimary);
        setBackGone();
        setHeadTitleColor(R.color.colorPrimary, "美脊康");
        setHeadTitleImage(R.mipmap.magican_home_logo);
        // initRecyclerView dereferences homeRecyclerviw, so the ButterKnife fields must already be
        // bound when setViews runs.
        initRecyclerView();
    }


    @Override
    public void initData() {
        // Each request reports through its own callback, so the banner and the two lists are
        // filled separately.
        initBannerData();
        initHomeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests both data sets again on every resume, so coming back from a screen opened here
        // shows fresh counts and lists.
        initBannerData();
        initHomeData();
        // Auto play restarts here and stops in onStop, which keeps the banner idle while the
        // fragment is not visible.
        xbanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        xbanner.stopAutoPlay();
    }

    private void initHomeData() {
        NetUtils.getInstance().homeData(new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // An answer that arrives after onDestroyView reset the views is dropped.
                if (homeRecyclerviw == null) {
                    return;
                }
                homeRecyclerviw.refreshComplete();
                HomeInfo info= (HomeInfo) model.getModel();
                // A null model leaves the count and both lists as they were.
                if (info!=null){
                    // The reminder total becomes the heading; for example, a total of 3 reads
                    // 工作提醒(3).
                    num.setText("工作提醒("+info.getTotal()+")");
                    List<HomeInfo.ListBean> list=info.getList();
                    List<HomeZiXunInfo> news=info.getNews();
                    // A null or empty list clears the adapter's rows.
                    if (list!=null&&list.size()>0){
                        homeRecycler1Adapter.appendAll(list);
                    }else {
                        homeRecycler1Adapter.clear();
                    }
                    if (news!=null&&news.size()>0){
                        homeRecycler2Adapter.appendAll(news);
                    }else {
                        homeRecycler2Adapter.clear();
                    }
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                if (homeRecyclerviw == null) {
                    return;
                }
                homeRecyclerviw.refreshComplete();
                // A result of "2" is treated as an invalid token, as the toast says: the stored
                // user is cleared with saveUser(null) and the login screen is opened.
                // TextUtils.equals also copes with a null result. Any other failure only ends the
                // refresh.
                if (TextUtils.equals("2",result)){
                    ToastUtil.showToast(getContext(),"token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        }, HomeInfo.class);
    }

    private void initBannerData() {
        NetUtils.getInstance().getHomeBannerData("1", "", new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg,  ResultModel model) {
                // The cast relies on getModelList holding BannerInfo items, the class passed as
                // the last argument of this request.
                List<BannerInfo> modelList = (List<BannerInfo>) model.getModelList();
                // A null or empty list leaves the banner showing whatever it had before.
                if (modelList != null&&modelList.size() != 0) {
                    xbanner.setData(R.layout.image_fresco, modelList, null);
                    // Auto play runs only when there is more than one image: a single banner stays
                    // still, while three of them rotate.
                    xbanner.setAutoPlayAble(modelList.size()>1);
                    xbanner.loadImage(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            SimpleDraweeView draweeView = (SimpleDraweeView) view;
                            draweeView.setImageURI(((BannerInfo)model).getSimg());
                        }
                    });
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                if (TextUtils.equals("2",result)){
                    ToastUtil.showToast(getContext(),"token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        }, BannerInfo.class);
    }


    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)//优先级 100
    public void onDataSynEvent(EventBuss event) {

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeRecyclerviw.setLayoutManager(layoutManager);
        // Pull refresh reaches onRefresh through the listener set below; load more stays off, so
        // onLoadMore is not expected.
        homeRecyclerviw.setPullRefreshEnabled(true);
        homeRecyclerviw.setLoadingListener(this);
        homeRecyclerviw.setLoadingMoreEnabled(false);
        homeRecyclerviw.setRefreshProgressStyle(22);
        homeRecyclerviw.setLoadingMoreProgressStyle(7);
        homeRecyclerviw.setArrowImageView(R.drawable.iconfont_downgrey);
        homeRecyclerviw.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // The outer adapter gets null data; the screen's content is added to the list as a header
        // in initHeadView.
        MyAdapter mAdapter = new MyAdapter(getActivity(), null);
        homeRecyclerviw.setAdapter(mAdapter);
        initHeadView();
    }


    private void initHeadView() {
        // No parent is given, so the layout_ attributes of the inflated root are not applied at
        // this point.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_head_home, null);
        LinearLayout tixing = (LinearLayout) view.findViewById(R.id.tixing);
        LinearLayout infor = (LinearLayout) view.findViewById(R.id.infor);
        xbanner = (XBanner) view.findViewById(R.id.xbanner);
        // The banner height is half the screen width; for example, 1080 px wide gives 540 px high,
        // and integer division drops any half pixel.
        xbanner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(getContext())/2));
        num = (TextView) view.findViewById(R.id.num);
         recyclerview1 = (RecyclerView) view.findViewById(R.id.recyclerview1);
         recyclerview2 = (RecyclerView) view.findViewById(R.id.recyclerview2);
        recyclerview1.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both inner lists start with null data and are filled by the callback in initHomeData.
        homeRecycler1Adapter = new HomeRecycler1Adapter(getActivity(), null);
        recyclerview1.setAdapter(homeRecycler1Adapter);

        recyclerview2.setLayoutManager(new LinearLayoutManager(getContext()));
        homeRecycler2Adapter = new HomeRecycler2Adapter(getActivity(), null);
        recyclerview2.setAdapter(homeRecycler2Adapter);
        homeRecyclerviw.addHeaderView(view);
        xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Each banner item was set as a BannerInfo in initBannerData, which is what makes
                // this cast hold.
                BannerInfo info= (BannerInfo) model;
                Intent intent=new Intent(getContext(), BaseWebActivity.class);
                intent.putExtra("url",info.getUrl());
                intent.putExtra("title",info.getTitle());
                startActivity(intent);
            }
        });
        homeRecycler1Adapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                Intent intent=new Intent(getContext(), HuanInfoActivity.class);
                // The list is cast to ListBean rows, the type initHomeData hands to
                // homeRecycler1Adapter; only the row's urid is passed on to HuanInfoActivity.
                intent.putExtra("urid",((List<HomeInfo.ListBean>)data).get(position).getUrid());
                startActivity(intent);
            }
        });
        homeRecycler2Adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position,Object object) {
                // Only the value 1 leads anywhere: it opens the item's url in BaseWebActivity
                // under a fixed title. Any other value is ignored.
                switch (position){
                    case 1:
                        Intent intent=new Intent(getContext(),BaseWebActivity.class);
                        intent.putExtra("url",((HomeZiXunInfo)object).getUrl());
                        intent.putExtra("title","文章详情");
                        startActivity(intent);
                        break;
                }
            }
        });
        // The two header entries open the full reminder list and the news list.
        tixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), TixingListActivity.class));
            }
        });
        infor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ZiXunListActivity.class));
            }
        });
        // Every scroll callback calls stopVideo, so news playback ends as soon as the list moves;
        // both log lines fire on each event.
        homeRecyclerviw.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("homeRecyclerviw","onScrollStateChanged");
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("homeRecyclerviw","onScrolled");
                homeRecycler2Adapter.stopVideo();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every JZVideoPlayer instance when the fragment pauses, not only the players in
        // the news list.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Video stops on both hide and show; showing the fragment again also requests banner and
        // home data through initData.
        homeRecycler2Adapter.stopVideo();
        if (hidden){
            Log.e("onHiddenChanged",hidden+"");
        }else {
            Log.e("onHiddenChanged",hidden+"-----");
            initData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills homeRecyclerviw and nextImg from rootView; both ids must be present in it, or
        // findRequiredView reports an error.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields once the view is gone, and the null checks in initHomeData's
        // callbacks detect this.
        ButterKnife.reset(this);
    }



    @Override
    public void onRefresh() {
        // Reloads both data sets; the refresh header is closed by refreshComplete in the home-data
        // callbacks, not here.
        initData();
        homeRecycler2Adapter.stopVideo();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
