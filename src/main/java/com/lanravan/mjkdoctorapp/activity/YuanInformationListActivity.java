/*
 * Shows the staff list: a pull-to-refresh XRecyclerView filled page by page from the server, under
 * a header card showing the staff count. setViews builds the adapter, list and header. Each
 * onResume calls onRefresh, which sets pageNum to 1 and runs initData; onLoadMore advances pageNum
 * first. initData's callback clears rows on page 1, appends the new page and turns load-more on
 * only after a full page. A tap opens the staff detail screen, a long press offers to remove that
 * staff member, and a reply code of "2" from either request logs the user out.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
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
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.adapter.YuanAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.ResultInfo;
import com.lanravan.mjkdoctorapp.bean.YuanInfo;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

/**
 * 员工列表
 */
public class YuanInformationListActivity extends BaseActivity implements XRecyclerView.LoadingListener {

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
    private TextView num;//员工数量
    private YuanAdapter yuanAdapter;
    /**
     * Last staff reply from initData, replaced on every success even when null. The header card
     * reads it to decide whether its click does anything.
     */
    private YuanInfo info;

    @Override
    public int getRootViewId() {
        return R.layout.yuaninformationlistactivity;
    }

    @Override
    public void setViews() {
        setColorHead(R.color.white);
        setSystemBarTint(R.color.white);
        setTitleTv("员工资料");
        textNo.setText("暂无员工资料");
        // Starts with no rows; initData fills it through clear and append.
        yuanAdapter = new YuanAdapter(YuanInformationListActivity.this,null);
        xrecyclerview.setAdapter(yuanAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(YuanInformationListActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecyclerview.setLayoutManager(layoutManager);
        xrecyclerview.setPullRefreshEnabled(true);
        xrecyclerview.setLoadingListener(this);
        // Load-more stays off until initData receives a full page.
        xrecyclerview.setLoadingMoreEnabled(false);
        xrecyclerview.setRefreshProgressStyle(22);
        xrecyclerview.setLoadingMoreProgressStyle(7);
        xrecyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        xrecyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//显示刷新时间
        yuanAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List date, int position) {
                Intent intent = new Intent(getApplicationContext(), YuanDetInfoActivity.class);
                // The uuid comes from the adapter's rows, which hold every page loaded.
                intent.putExtra("uuid",((YuanInfo.ListBean) date.get(position)).getUuid());
                startActivity(intent);
                // Closes this list once the detail screen starts, so it is not left in the back
                // stack.
                finish();
            }
        });
        yuanAdapter.setOnItemLongClickListener(new MyBaseAdapter.OnRecyclerViewItemLongClickListener() {
            // date and position are final because the dialog and network callbacks below read them
            // after this method returns.
            @Override
            public void onItemClick(View view, final List date, final int position) {
                final AlertDialog.Builder normalDialog =
                        new AlertDialog.Builder(YuanInformationListActivity.this);
                normalDialog.setTitle("提示");
                normalDialog.setMessage("是否踢出当前员工");
                normalDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends status "2" for the pressed row's uuid, and the reply is
                                // parsed as ResultInfo.
                                NetUtils.getInstance().getUpdateStaffStatus(((YuanInfo.ListBean) date.get(position)).getUuid(), "2", new NetCallBack() {
                                    @Override
                                    public void onSuccess(String result, String msg, ResultModel model) {
                                        ResultInfo info = (ResultInfo) model.getModel();
                                        // A null model counts as no result: there is no toast and
                                        // no reload. Otherwise onRefresh reloads from page 1, so
                                        // the removed row drops out.
                                        if (info != null){
                                            ToastUtil.showToast(getApplicationContext(),"踢出成功");
                                            onRefresh();
                                        }
                                    }

                                    @Override
                                    public void onFail(String result, String info, String msg) {
                                        // Code "2" is treated as an expired token. The stored user
                                        // is cleared and the login screen opens on top of this
                                        // list, which stays open.
                                        if (TextUtils.equals("2",result)){
                                            ToastUtil.showToast(getApplicationContext(),"token失效，请重新登录");
                                            MyApplication.getInstance().saveUser(null);
                                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                                        }else {
                                            ToastUtil.showToast(getApplicationContext(),msg);
                                        }
                                    }
                                },ResultInfo.class);
                            }
                        });
                normalDialog.setNegativeButton("关闭",
                        new DialogInterface.OnClickListener() {
                            // Left empty because the dialog dismisses itself when the button is
                            // pressed.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                // 显示
                normalDialog.show();
            }
        });
        initHeadView();
    }

    //初始化头部
    private void initHeadView() {
        View view = View.inflate(getApplicationContext(), R.layout.item_yuanheadview, null);
        // num is kept so that each initData success can write the staff count into the card.
        num = (TextView) view.findViewById(R.id.num);
        CardView cardview = (CardView) view.findViewById(R.id.cardview);
        xrecyclerview.addHeaderView(view);
        cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until a reply has arrived (info is null), and ignored when the count is
                // the string "0". For example, with people "3" a tap opens the application list.
                if (info != null && !TextUtils.equals(info.getPeople(),"0")){
                    startActivity(new Intent(YuanInformationListActivity.this,YuanShenInformationListActivity.class));
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen comes back to the foreground, such as on
        // return from the detail or application screens.
        onRefresh();
    }
    @Override
    public void initData() {
        // Requests page pageNum. The callback writes to the adapter and to num, so setViews must
        // already have created both.
        NetUtils.getInstance().getStafflists(pageNum, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // Both indicators stop on every reply, whether a refresh or a load-more started
                // the request.
                xrecyclerview.loadMoreComplete();
                xrecyclerview.refreshComplete();
                info = (YuanInfo) model.getModel();
                if (info != null){
                    num.setText(info.getPeople());
                    // Any count of zero or more hides the empty-state view, so "0" hides it as
                    // well. Only a negative count shows it.
                    if (Integer.parseInt(info.getPeople()) >= 0){
                        nocontentRe.setVisibility(View.GONE);
                    }else {
                        nocontentRe.setVisibility(View.VISIBLE);
                    }
                    List<YuanInfo.ListBean> list = info.getList();
                    // Page 1 means a refresh, so the old rows are dropped before the new ones are
                    // appended.
                    if (pageNum == 1){
                        yuanAdapter.clear();
                    }
                    yuanAdapter.append(list);
                    // A page of at least PAGE_SIZE rows may have a successor, so load-more is
                    // enabled. A shorter list or a null list ends paging.
                    if (list != null && list.size() >= NetUtils.PAGE_SIZE){
                        xrecyclerview.setLoadingMoreEnabled(true);
                    }else {
                        xrecyclerview.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                xrecyclerview.loadMoreComplete();
                xrecyclerview.refreshComplete();
                // Any failure shows the empty-state view, even when rows from earlier pages are
                // still listed.
                nocontentRe.setVisibility(View.VISIBLE);
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, YuanInfo.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields through the generated injector. Every bound id must already
        // be in the activity's view hierarchy at this point.
        ButterKnife.inject(this);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes initData's callback clear the adapter before it appends.
        pageNum = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before requesting it, so the callback appends instead of
        // clearing.
        pageNum++;
        initData();
    }
}
