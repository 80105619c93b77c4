/*
 * Shows a paged, pull-to-refresh list of orders filtered by the state given to setState, and
 * handles the actions its rows offer. loadDatas fetches page `page` for `state`, either replacing
 * the adapter's rows (page 1) or appending to them, then sets the empty panel and load-more from
 * how the reply's size compares with NetUtils.PAGE_SIZE. Refresh, resume, being shown again, a tap
 * on the empty panel and a successful confirm or delete all set page to 1 before reloading;
 * load-more advances it. Row taps open order details, and row buttons, sent as a numeric code,
 * either ask for confirmation and then call the server or open the payment or review screens. A
 * failure result of "2" clears the saved user and opens login.
 */
package com.lanravan.mjkdoctorapp.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.lanravan.mjkdoctorapp.activity.OrderInforActivity;
import com.lanravan.mjkdoctorapp.activity.PayOrderActivity;
import com.lanravan.mjkdoctorapp.activity.SingleOrderSuggestionsActivity;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.adapter.OrderAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseFragment;
import com.lanravan.mjkdoctorapp.bean.OrderList;
import com.lanravan.mjkdoctorapp.bean.PayResultInfo;
import com.lanravan.mjkdoctorapp.callback.OnItemClick;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the XRecyclerView loading listener in initXRecyclerView, so a pull-down
 * calls onRefresh and a pull-up calls onLoadMore.
 */
public class OrderFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    /**
     * 1-based page index. It is reset to 1 on refresh, after an order action and whenever the
     * fragment is shown again, advanced by one on load-more and stepped back when that fails.
     */
    private int page = 1;
    /**
     * Created with no initial data; loadDatas clears it for page 1 and appends each page's orders.
     */
    private OrderAdapter orderAdapter;
    @InjectView(R.id.recyclerview)
    XRecyclerView mRecyclerview;
    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.text_no)
    TextView textNo;
    /**
     * Empty-state panel, shown only when page 1 comes back empty; its tap listener, set in
     * setViews, reloads from page 1.
     */
    @InjectView(R.id.nocontent_re)
    RelativeLayout nocontentRe;

    /**
     * Order state filter passed unchanged to getOrders on every load; it is null until setState is
     * called.
     */
    private String state;
    @Override
    public int getRootViewId() {
        return R.layout.order_home;
    }

    @Override
    public void setViews() {
        initXRecyclerView();
        textNo.setText("暂无订单");
        nocontentRe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }
    /**
     * Load-more starts disabled, and loadDatas turns it on only after a page returns at least
     * PAGE_SIZE orders, so a short first page never offers pull-up.
     */
    private void initXRecyclerView() {
        orderAdapter = new OrderAdapter(getActivity(),null);
        mRecyclerview.setAdapter(orderAdapter);
        // A staggered grid with one vertical column, so rows stack like a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mRecyclerview.setRefreshProgressStyle(22);  //设置刷新时的动画效果
        mRecyclerview.setLoadingMoreProgressStyle(7);
        mRecyclerview.setArrowImageView(R.drawable.iconfont_downgrey);  //设置下拉刷新箭头
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setLoadingListener(this);
        mRecyclerview.setLoadingMoreEnabled(false);
        mRecyclerview.setPullRefreshEnabled(true);
        // data is the adapter's list, so position picks the tapped OrderList, whose id goes to
        // OrderInforActivity as the "orderId" extra.
        orderAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                Intent intent1=new Intent(getContext(),OrderInforActivity.class);
                intent1.putExtra("orderId",((OrderList) data.get(position)).getOrderId());
                Log.e("orderId", "state----" + ((OrderList) data.get(position)).getOrderId());
                startActivity(intent1);
            }
        });
        // Button taps inside a row arrive here, with howClick naming the action and obj holding
        // the row's OrderList.
        orderAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int howClick, Object obj) {

                final OrderList order= (OrderList) obj;

                // Codes 1 and 2 take the same path (confirm, then delectOrder). Code 4 confirms
                // and then calls getShopSuccess. Codes 3 and 5 open other screens without a server
                // call here. Any other code does nothing.
                switch (howClick) {
                    case 1:
                        /**删除订单*/
                        new AlertDialog.Builder(OrderFragment.this.getContext())
                                .setTitle("确定删除订单?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    // The network call runs only from the positive button; the
                                    // negative button just closes the dialog.
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        delectOrder(order);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).create().show();
                        break;
                    case 2:
                        /**删除订单*/
                        new AlertDialog.Builder(OrderFragment.this.getContext())
                                .setTitle("确定删除订单?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        delectOrder(order);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).create().show();
                        break;
                    case 3:
                        /**去支付*/
                        Intent in=new Intent(getActivity(), PayOrderActivity.class);
                        PayResultInfo info=new PayResultInfo();
                        // payId goes through Integer.parseInt, so a null or non-numeric payId
                        // throws NumberFormatException here and the payment screen is not opened.
                        info.setPayment(Integer.parseInt(order.getPayId()));
                        info.setOrderId(order.getOrderId());
                        info.setOrderSn(order.getOrderSn());
                        info.setTotalPrice(order.getOrderAmount());
                        // The order type is fixed at "0" for every order paid from this list.
                        info.setOrderType("0");//订单类型
                        in.putExtra("PayResultInfo",info);
                        startActivity(in);
                        break;
                    case 4:
                        /**确认收货*/
                        new AlertDialog.Builder(OrderFragment.this.getContext())
                                .setTitle("确定收货成功?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        getShopSuccess(order);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).create().show();
                        break;
                    case 5:
                        /**去评论*/
                        Intent in2=new Intent(getActivity(), SingleOrderSuggestionsActivity.class);
                        in2.putExtra("orderId",order.getOrderId());
                        startActivity(in2);
                        break;
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the screens opened above, so their
        // changes show up in the list, from page 1.
        page = 1;
        initData();
    }

    /**
     * 确认收货
     * @param data
     */
    private void getShopSuccess(OrderList data) {
        // Confirms receipt of the order. On success the list reloads from page 1.
        NetUtils.getInstance().confirm(data.getOrderId(), new NetCallBack() {
            @Override
            public void onSuccess(String body, String code, ResultModel dataList) {
                // A null model means no toast and no reload, even though the call itself
                // succeeded.
                if (dataList != null) {
                    ToastUtil.showToast(getContext(),"收货成功");
                    page = 1;
                    loadDatas();
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // The saved user is cleared before LoginActivity starts, so the login screen opens
                // with no user stored.
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getActivity(), msg);
                }
            }
        }, String.class);
    }
    /**
     * 删除订单
     * @param orderS
     */
    private void delectOrder(OrderList orderS) {
        // Deletes the order. The list reloads from page 1 only when the server returns a model.
        NetUtils.getInstance().delectOrder(orderS.getOrderId(), new NetCallBack() {
            @Override
            public void onSuccess(String body, String code, ResultModel dataList) {
                if (dataList != null) {
                    ToastUtil.showToast(getContext(),"订单删除成功");
                    page = 1;
                    loadDatas();
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getActivity(), msg);
                }
            }
        }, String.class);
    }
    /**
     * 取消订单
     * @param cancelOrder
     */
    private void canleOrder(OrderList cancelOrder) {
        NetUtils.getInstance().cancelOrder(cancelOrder.getOrderId(), new NetCallBack() {
            @Override
            public void onSuccess(String body, String code, ResultModel dataList) {
                if (dataList != null) {
                    ToastUtil.showToast(getContext(),"订单取消成功");
                    page = 1;
                    loadDatas();
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getActivity(), msg);
                }
            }
        }, String.class);
    }


    /**
     * If this fragment is registered, EventBus delivers EventBuss events here on the main thread,
     * ahead of subscribers with a lower priority.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
    }

    /**
     * Loads whatever page currently holds; onResume and onHiddenChanged set it to 1 first.
     */
    @Override
    public void initData() {
        loadDatas();
    }

    /**
     * page is read when the request is sent and again in the callback, where its value decides
     * whether to clear the list and whether to show the empty panel.
     */
    private void loadDatas() {
        NetUtils.getInstance().getOrders(state,page, new NetCallBack() {
            @Override
            public void onSuccess(String body, String code, ResultModel dataList) {
                // Drops the reply once the fragment is no longer attached to an activity.
                if (getActivity() == null || this == null) {
                    return;
                }

                // The cast matches OrderList.class, which is passed as the model type below. The
                // list may be null, and the size checks below count null as zero orders.
                final List<OrderList> orders =(List<OrderList>) dataList.getModelList();
                Log.e("state", state+"----" + (orders == null ? 0 : orders.size()));

                // Both spinners stop, whichever gesture started the load.
                if (mRecyclerview != null) {
                    mRecyclerview.loadMoreComplete();
                    mRecyclerview.refreshComplete();
                }
                if (page == 1) {
                    orderAdapter.clear();
                }

                orderAdapter.append(orders);

                // A page shorter than PAGE_SIZE is taken as the last one. For a PAGE_SIZE of 10: a
                // page 1 with 0 orders shows the empty panel, 7 orders hides it, and both disable
                // load-more; 10 orders hides the panel and enables load-more so page 2 can be
                // fetched.
                if(orders == null || orders.size() < NetUtils.PAGE_SIZE){
                    // Only an empty first page shows the panel; an empty later page keeps the
                    // earlier rows and hides it.
                    if(page ==1 && (orders == null || orders.size() == 0)){
                        // 没有数据
                        if(nocontentRe!=null){
                            nocontentRe.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(nocontentRe!=null){
                            nocontentRe.setVisibility(View.GONE);
                        }
                    }
                    //  没有更多数据
                    if( mRecyclerview != null){
                        mRecyclerview.setLoadingMoreEnabled(false);
                    }
                }else{
                    // A full page means more may follow, so pull-up is turned on.
                    if( mRecyclerview != null){
                        nocontentRe.setVisibility(View.GONE);
                        mRecyclerview.setLoadingMoreEnabled(true);
                    }
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // A failed load-more is asked for again by the next one.
                if (page > 1) page--;
                // Views are null once onDestroyView has reset the bindings: nothing is shown then.
                if (mRecyclerview == null) {
                    return;
                }
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getActivity(), msg);
                }
            }
        }, OrderList.class);
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        page = 1;
        loadDatas();
    }

    /**
     * page goes up before the request is sent, and onFail steps it back if the load fails, so the
     * same page is requested again next time.
     */
    @Override
    public void onLoadMore() {
        // 上拉加载更多
        page++;
        loadDatas();
    }

    /**
     * fragment 隐藏和显示时调用  加载数据
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            //页面每次显示都刷新页面
            page = 1;
            loadDatas();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    /**
     * reset sets the view fields to null. Replies that arrive after this see null views, which is
     * why the load callbacks check mRecyclerview and nocontentRe.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Only stored here; it takes effect at the next load.
     */
    public void setState(String state) {
        this.state=state;
    }
}
