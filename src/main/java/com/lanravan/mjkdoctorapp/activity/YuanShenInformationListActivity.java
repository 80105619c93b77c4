/*
 * Shows staff applications in a pull-to-refresh list loaded page by page, using the same layout as
 * the staff list. onRefresh sets pageNum to 1 and onLoadMore advances it, and both run initData.
 * initData's callback clears rows on page 1, appends the reply, and decides the empty-state view
 * and whether load-more stays on. Tapping a row opens that application's screen with its uuid and
 * closes this list. A failed request shows the empty view, steps back a load-more page, and logs
 * out on code "2".
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.YuanShenAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.YuanShenInfo;
import com.lanravan.mjkdoctorapp.callback.OnItemClick;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

/**
 * 员工申请列表
 */
public class YuanShenInformationListActivity extends BaseActivity implements XRecyclerView.LoadingListener{

    @InjectView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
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
    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.text_no)
    TextView textNo;
    @InjectView(R.id.nocontent_re)
    RelativeLayout nocontentRe;
    /**
     * The adapter for the rows of staff applications.
     */
    private YuanShenAdapter yuanShenAdapter;

    @Override
    public int getRootViewId() {
        // Uses the staff list's layout, which is why its injector binds the same thirteen ids.
        return R.layout.yuaninformationlistactivity;
    }

    @Override
    public void setViews() {
        setColorHead(R.color.white);
        setSystemBarTint(R.color.white);
        setTitleTv("员工申请");
        textNo.setText("暂无员工申请");
        // Starts empty; rows arrive through clear and append in initData.
        yuanShenAdapter = new YuanShenAdapter(YuanShenInformationListActivity.this,null);
        xrecyclerview.setAdapter(yuanShenAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(YuanShenInformationListActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecyclerview.setLayoutManager(layoutManager);
        xrecyclerview.setPullRefreshEnabled(true);
        xrecyclerview.setLoadingListener(this);
        // Off until a reply brings a full page.
        xrecyclerview.setLoadingMoreEnabled(false);
        xrecyclerview.setRefreshProgressStyle(22);
        xrecyclerview.setLoadingMoreProgressStyle(7);
        xrecyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        xrecyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//显示刷新时间
        yuanShenAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object obj) {
                Intent intent = new Intent(getApplicationContext(), YuanInfoActivity.class);
                intent.putExtra("uuid",((YuanShenInfo) obj).getUuid());
                startActivity(intent);
                // Closes this list once the next screen starts.
                finish();
            }
        });
    }

    @Override
    public void initData() {
        NetUtils.getInstance().getStaffAppLists(pageNum, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                xrecyclerview.loadMoreComplete();
                xrecyclerview.refreshComplete();
                // The reply arrives as a list model built from YuanShenInfo.class, and the cast to
                // List<YuanShenInfo> is unchecked.
                List<YuanShenInfo> infos = (List<YuanShenInfo>) model.getModelList();
                // A null list leaves the rows, empty view and load-more as they were; only the
                // indicators above have stopped.
                if (infos != null){
                    if (pageNum == 1){
                        yuanShenAdapter.clear();
                    }
                    yuanShenAdapter.append(infos);
                    // A page of at least PAGE_SIZE rows means more may follow, so the empty view
                    // hides and load-more turns on.
                    if (infos != null && infos.size() >= NetUtils.PAGE_SIZE){
                        nocontentRe.setVisibility(View.GONE);
                        xrecyclerview.setLoadingMoreEnabled(true);
                    }else {
                        // A short page ends paging, and the empty view shows only when the first
                        // page itself is empty. A second page with 0 rows keeps it hidden, since
                        // page 1's rows are still listed.
                        if (pageNum == 1 && (infos == null || infos.size() == 0)){
                            nocontentRe.setVisibility(View.VISIBLE);
                        }else {
                            nocontentRe.setVisibility(View.GONE);
                        }
                        xrecyclerview.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // Any failure shows the empty view, even over rows that are already loaded.
                nocontentRe.setVisibility(View.VISIBLE);
                xrecyclerview.loadMoreComplete();
                xrecyclerview.refreshComplete();
                // A failed load-more steps back, so the next one asks for the same page.
                if (pageNum > 1) pageNum--;
                // Code "2" is treated as an expired token. The stored user is cleared and login
                // opens on top of this list.
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, YuanShenInfo.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the callback replace rows instead of appending them.
        pageNum = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so the callback appends the next page.
        pageNum++;
        initData();
    }
}
