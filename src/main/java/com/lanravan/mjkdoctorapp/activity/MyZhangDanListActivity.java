/*
 * Shows the user's billing log page by page, with a "筛选" (filter) popup that narrows the log by a
 * key sent with each request. The first load waits for window focus, because initData does
 * nothing. After that, refresh and load-more change pageNum and reload with the current key. The
 * filter options in search come from the first successful response. The popup and its adapter
 * share that list, and it is saved with SpUtil under "Bean". Confirming a choice sets key, returns
 * to page 1 and reloads.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.adapter.MyShaiXuanAdapter;
import com.lanravan.mjkdoctorapp.adapter.ZhangDanAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseListActivity;
import com.lanravan.mjkdoctorapp.bean.AddrList;
import com.lanravan.mjkdoctorapp.bean.ZhangInfo;
import com.lanravan.mjkdoctorapp.callback.OnItemClick;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.SpUtil;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.haitao.common.utils.ToastUtil;

public class MyZhangDanListActivity extends BaseListActivity {

    private RelativeLayout head_view;
    public AddrList address;
    public ZhangDanAdapter adapter;
    private boolean firstFlag = true;
    /**
     * Filter options, each of which carries its own selected flag. The list is null until the
     * first successful load or a read from SpUtil fills it.
     */
    private List<ZhangInfo.SearchBean> search;
    private MyShaiXuanAdapter shaiXuanAdapter;
    /**
     * Sent as the filter on every request. It stays empty until a filter is confirmed.
     */
    private String key="";
    @Override
    protected boolean isHaveHead() {
        return true;
    }

    @Override
    protected void setHeadViews() {
        head_view = (RelativeLayout) findViewById(R.id.head_view);
        setSystemBarTint(R.color.white);
        EventBus.getDefault().register(this);
        setTitleTv("账单明细");
        setNextTv("筛选");
        setNextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.longShowToast("------");
                // Rereads the saved options each time the popup opens, so the flags stored by the
                // confirm button come back.
                search = SpUtil.getDataList(getApplicationContext(), "Bean", ZhangInfo.SearchBean.class);
                showPop(v);
            }
        });
        text.setText("暂无账单明细");
        image.setBackgroundResource(R.mipmap.magican_public_nildata_placeholder);
        // One adapter serves every popup; each newly built popup attaches this same instance.
        shaiXuanAdapter = new MyShaiXuanAdapter(this, null);


    }

    private void showPop(View v) {
        // A new popup view is inflated on every open, with its own grid, reset button and confirm
        // button.
        View view_pop = View.inflate(getApplicationContext(), R.layout.pop_shuai, null);
        RecyclerView xrecyclerview = (RecyclerView) view_pop.findViewById(R.id.xrecyclerview);
        TextView again = (TextView) view_pop.findViewById(R.id.again);
        TextView sure = (TextView) view_pop.findViewById(R.id.sure);
        initRecycler(xrecyclerview);
        // Focusable, together with the background set below, lets a touch outside or the back key
        // close the popup.
        final PopupWindow mPopupWindow = new PopupWindow(view_pop, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());// 要为popWindow设置一个背景才有效
        mPopupWindow.showAsDropDown(head_view);
        // pop_window is shown for as long as the popup is open, and the dismiss listener hides it
        // again.
        pop_window.setVisibility(View.VISIBLE);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop_window.setVisibility(View.GONE);
            }
        });
        //设置popupWindow里的按钮的事件
        mPopupWindow.setAnimationStyle(R.style.AlertChooserAnimation1);
        // Resets the choice to the first option only. This relies on search having been filled
        // already.
        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i=0;i<search.size();i++){
                    if (i==0){
                        search.get(i).setSelect(true);
                    }else {
                        search.get(i).setSelect(false);
                    }
                }
                shaiXuanAdapter.appendAll(search);
            }
        });
        // Closes the popup, then reloads from page 1 with the key of each selected option. Item
        // clicks keep only one option selected, so normally one reload runs.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                for (int i=0;i<search.size();i++){
                    if (search.get(i).isSelect()){
                        pageNum=1;
                        key=search.get(i).getKey();
                        loadDatas(key);
                    }
                }
                // Saves the flags so that the next reopen, which reads from SpUtil, shows this
                // choice.
                SpUtil.saveDataList(getApplicationContext(), "Bean", search);
            }
        });
    }

    private void initRecycler(RecyclerView xrecyclerview) {
        // The adapter gets options only when some exist, so an empty or missing list leaves the
        // grid blank.
        if(search!=null&&search.size()>0){
            shaiXuanAdapter.appendAll(search);
        }
        xrecyclerview.setAdapter(shaiXuanAdapter);
        // Lays the options out in a vertical grid of three columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        xrecyclerview.setLayoutManager(staggeredGridLayoutManager);
        // Makes the tapped option the only selected one. For example, tapping position 2 of four
        // gives false, false, true, false.
        shaiXuanAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List t, int position) {
                for (int i=0;i<search.size();i++){
                    if (position == i) {
                        search.get(i).setSelect(true);
                    } else {
                        search.get(i).setSelect(false);
                    }
                }

                shaiXuanAdapter.appendAll(search);
            }
        });
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBus) {

    }

    @Override
    protected MyBaseAdapter getAdapter() {
        adapter = new ZhangDanAdapter(this, null);
        return adapter;
    }

    @Override
    protected int getLineNum() {
        return 0;
    }

    /**
     * The first time the window gains focus, the initial load runs. firstFlag stops later focus
     * changes from loading again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && firstFlag) {
            firstFlag = false;
            loadDatas(key);
        }
    }


    private void loadDatas(String key) {
        // Each load installs a click listener on the log rows that does nothing.
        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object obj) {

            }
        });
        if (MyApplication.getInstance().isLogin()) {
            NetUtils.getInstance().getAccountLog(pageNum,key,new NetCallBack() {
                @Override
                public void onSuccess(String result, String msg, ResultModel model) {
                    mRecyclerview.loadMoreComplete();
                    mRecyclerview.refreshComplete();
                    ZhangInfo zhangInfo=(ZhangInfo) model.getModel();
                    List<ZhangInfo.LogsBean> logs = zhangInfo.getLogs();
                    // Options are taken only from a response that arrives while search is null.
                    // Later pages and filtered loads keep the current list, and a new list gets
                    // its first option preselected and saved.
                    if (search==null){
                        search = zhangInfo.getSearch();
                        if(search!=null&&search.size()>0){
                            search.get(0).setSelect(true);
                        }
                        SpUtil.saveDataList(getApplicationContext(), "Bean", search);
                    }
                    // Page 1 replaces the rows and later pages append; a full page keeps load-more
                    // on and an empty first page shows the placeholder.
                    if (pageNum == 1) {
                        adapter.clear();
                    }
                    adapter.append(logs);
                    if (logs != null && logs.size() >= NetUtils.PAGE_SIZE) {
                        nocontent_re.setVisibility(View.GONE);
                        mRecyclerview.setLoadingMoreEnabled(true);
                    } else {
                        if (pageNum == 1 && (logs == null || logs.size() == 0)) {
                            nocontent_re.setVisibility(View.VISIBLE);
                        } else {
                            nocontent_re.setVisibility(View.GONE);
                        }
                        mRecyclerview.setLoadingMoreEnabled(false);
                    }
                }

                @Override
                public void onFail(String result, String info, String msg) {
                    nocontent_re.setVisibility(View.VISIBLE);
                    mRecyclerview.loadMoreComplete();
                    mRecyclerview.refreshComplete();
                    // Result "2" is treated as an expired token: the stored user is cleared and
                    // login opens. Otherwise the server's msg is shown.
                    if (TextUtils.equals("2", result)) {
                        com.lanravan.mjkdoctorapp.utils.ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                        MyApplication.getInstance().saveUser(null);
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    } else {
                        com.lanravan.mjkdoctorapp.utils.ToastUtil.showToast(getApplicationContext(), msg);
                    }
                }
            }, ZhangInfo.class);
        } else {
            ToastUtil.shortShowToast("请先登录...");

        }
    }

    /**
     * Nothing is loaded here; onWindowFocusChanged makes the first request.
     */
    @Override
    public void initData() {

    }


    @Override
    public void onRefresh() {
        // Refresh keeps the current filter key and starts again at page 1.
        pageNum = 1;
        loadDatas(key);
    }


    @Override
    public void onLoadMore() {
        // The page is raised before the request, using the same key.
        pageNum++;
        loadDatas(key);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
