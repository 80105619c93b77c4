/*
 * Shows one category's goods in a two-column staggered grid under a banner header, loaded page by
 * page through NetUtils. setViews builds the list and header, and initData requests the first page
 * and the banners. Pull-to-refresh, load-more, tapping the empty view and showing a hidden
 * fragment again all reuse the same list request with the shared page counter. Each answer either
 * replaces the list (page 1) or appends to it, then uses the returned count to decide whether more
 * pages may be loaded. A failure code of "2" clears the saved user and opens LoginActivity.
 */
package com.lanravan.mjkdoctorapp.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.activity.LoginActivity;
import com.lanravan.mjkdoctorapp.activity.ShopInforActivity;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.adapter.StoreAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseFragment;
import com.lanravan.mjkdoctorapp.bean.BannerInfo;
import com.lanravan.mjkdoctorapp.bean.StoreData;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.DpToPxUtils;
import com.lanravan.mjkdoctorapp.utils.FrescoImageLoader;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @InjectView(R.id.recyclerview)
    XRecyclerView mRecyclerview;
    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.text_no)
    TextView textNo;
    @InjectView(R.id.nocontent_re)
    RelativeLayout nocontentRe;

    /**
     * Created in initXRecyclerView with no initial data; it is cleared on page 1 and appended to
     * on every successful answer.
     */
    private StoreAdapter storeAdapter;
    private String types = "0";
    /**
     * One-based page sent with each list request: it is raised by onLoadMore, lowered again by a
     * failed load-more, and reset to 1 by refresh, reshow and onDestroyView.
     */
    private int page = 1;
    /**
     * Not sent to the server; only the threshold for deciding whether a full page came back, so
     * more may exist.
     */
    private int pageSize = 10;
    /**
     * Horizontal item offset in pixels, used for both the left and right sides of every item.
     */
    private int space;
    /**
     * Read on every list and banner request, so it should be set through setTitleData before the
     * first load; a later change takes effect on the next request.
     */
    private String titleId;
    private int state = 0;

    private List<BannerInfo> bannersImg = new ArrayList<>();
    /**
     * Found inside the inflated header, so initBanner depends on initHomeHeadView having run
     * first.
     */
    private Banner bannerViewPager;
    private int num = 1;


    @Override
    public int getRootViewId() {
        return R.layout.store_home;
    }

    @Override
    public void setViews() {
        // Computed once from 30 by DpToPxUtils.px2dp and read by the item decoration for every
        // item.
        space = DpToPxUtils.px2dp(getContext(), 30);
        initXRecyclerView();
        textNo.setText("暂无商品");
        // Tapping the empty-state area retries by running a full refresh from page 1.
        nocontentRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    /**
     * @desc：初始化 Recyclerview
     */
    private void initXRecyclerView() {
        // Starts without data; rows arrive only through clear and append in the list callbacks.
        storeAdapter = new StoreAdapter(getActivity(), null);
        mRecyclerview.setAdapter(storeAdapter);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mRecyclerview.setRefreshProgressStyle(22);
        mRecyclerview.setLoadingMoreProgressStyle(7);
        mRecyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerview.setHasFixedSize(true);
        // Gives every item the same left and right margin from space and leaves top and bottom
        // untouched.
        mRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = space;
                outRect.right = space;
            }
        });
        mRecyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerview.setLayoutManager(gridLayoutManager);
        mRecyclerview.setLoadingListener(this);
        // Load-more stays off until an answer returns a full page, so an empty or short first page
        // never triggers onLoadMore.
        mRecyclerview.setLoadingMoreEnabled(false);
        mRecyclerview.setPullRefreshEnabled(true);
        // The header must be added here, after the adapter is set, because bannerViewPager is only
        // assigned by this call.
        initHomeHeadView();

        //商品详情
        storeAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                Intent intent = new Intent(getContext(), ShopInforActivity.class);
                intent.putExtra("goodsId", ((StoreData.GoodsBean) data.get(position)).getGoodsId());
                startActivity(intent);
            }
        });
    }


    /**
     * 头部布局
     */
    private void initHomeHeadView() {
        View viewHead = View.inflate(getActivity(), R.layout.layout_store_head_home, null);
        bannerViewPager = (Banner) viewHead.findViewById(R.id.banner);
        mRecyclerview.addHeaderView(viewHead);
    }

    //获取商品列表
    private void initListData() {
        // The page value is read when the request is built, so onLoadMore and onRefresh must
        // update page before calling this.
        NetUtils.getInstance().getStoreListData(titleId, "", page, new NetCallBack() {
            @Override
            public void onSuccess(String code, String faile, ResultModel model) {
                // An answer that arrives after onDestroyView reset the views is dropped.
                if (mRecyclerview == null) {
                    return;
                }
                StoreData storeData = (StoreData) model.getModel();
                // Both indicators are stopped whichever action started the request, since one
                // callback serves refresh and load-more alike.
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                List<StoreData.GoodsBean> goods = storeData.getGoods();
                // Page 1 replaces the list; later pages add to what is shown.
                if (page == 1) {
                    storeAdapter.clear();
                }
                storeAdapter.append(goods);
                // With pageSize 10, an answer of 10 goods hides the empty view and enables
                // load-more for page 2.
                if (goods != null && goods.size() >= pageSize) {
                    nocontentRe.setVisibility(View.GONE);
                    mRecyclerview.setLoadingMoreEnabled(true);
                } else {
                    // An empty or null first page shows the empty view. A short later page, say 4
                    // goods on page 3, keeps the list and only turns load-more off.
                    if (page == 1 && (goods == null || goods.size() == 0)) {
                        nocontentRe.setVisibility(View.VISIBLE);
                    } else {
                        nocontentRe.setVisibility(View.GONE);
                    }
                    mRecyclerview.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onFail(String code, String faileType, String faile) {
                // Same view-gone guard as onSuccess, so no indicators are touched after
                // onDestroyView.
                if (mRecyclerview == null) {
                    return;
                }
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                // A failed load-more asks for the same page again next time.
                if (page > 1) {
                    page--;
                }
                // Code "2" is treated as a lost login: the stored user is cleared and
                // LoginActivity is started. Any other code just shows the server's message.
                if (TextUtils.equals("2", code)) {
                    ToastUtil.showToast(getContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getActivity(), faile);
                }
            }
        }, StoreData.class);
    }

    /**
     * @desc: 加载banner
     */
    private void initBanner() {
        // Requests the banners for the current titleId with type "2" and feeds their image
        // addresses to the header banner.
        NetUtils.getInstance().getHomeBannerData("2", titleId, new NetCallBack() {
            @Override
            public void onSuccess(String code, String faile, ResultModel model) {
                // Images are loaded only if the list is non-empty and its first entry has an
                // image; later entries are not checked. For example, 3 entries become a list of 3
                // strings.
                bannersImg = (List<BannerInfo>) model.getModelList();
                //加载banner
                if (bannersImg != null && bannersImg.size() != 0 && !TextUtils.isEmpty(bannersImg.get(0).getSimg())) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < bannersImg.size(); i++) {
                        list.add(bannersImg.get(i).getSimg());
                    }
                    // The banner gets a fresh FrescoImageLoader and restarts with the new list on
                    // each successful load.
                    bannerViewPager.setImages(list).setImageLoader(new FrescoImageLoader()).start();
                }
            }

            @Override
            public void onFail(String code, String faileType, String faile) {
                // Unlike the list request, other failure codes show nothing here.
                if (TextUtils.equals("2", code)) {
                    ToastUtil.showToast(getContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        }, BannerInfo.class);

        bannerViewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //点击banner响应事件
            }
        });
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
    }

    @Override
    public void initData() {
        loadDatas();
        initBanner();
    }

    private void loadDatas() {
        initListData();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the answer clear the list; banners are reloaded as well.
        page = 1;
        loadDatas();
        initBanner();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onFail takes it back if the load fails.
        page++;
        loadDatas();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when the fragment becomes visible again: the list reloads from page 1, but the
        // banners are not reloaded.
        if (!hidden) {
            page = 1;
            loadDatas();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The four @InjectView fields stay null until this binding runs on the inflated root.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view starts again from the first page; ButterKnife.reset then nulls the view
        // fields, which the list callbacks check.
        page = 1;
        ButterKnife.reset(this);
    }

    /**
     * 设置分类id
     *
     * @param titleId
     */
    public void setTitleData(String titleId) {
        // Stores the category id only; nothing is loaded until the next refresh or initData.
        this.titleId = titleId;
    }
}
