/*
 * Shows the shopping cart: initData fetches the items from the server, gives each one the selected
 * flag stored under the SpUtil key "goods" for the same goods id, lists them and totals the
 * selected prices. flag switches between normal mode, with the checkout bar bottomRv, and edit
 * mode, with the delete bar bottomRv1. Leaving edit mode uploads quantity, cart id and selection
 * through upCarData, which reloads on success. "goods" is the working copy of selection state that
 * taps and select-all write to, while "oldGoods" is the list as last loaded. EventBus is
 * registered in setViews and unregistered in onDestroy, and two cart events trigger a reload.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.adapter.ShopCarAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.CarInfo;
import com.lanravan.mjkdoctorapp.bean.ResultInfo;
import com.lanravan.mjkdoctorapp.bean.upShopCarInfo;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.SpUtil;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车页面
 */

public class ShopCarActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @InjectView(R.id.recyclerview)
    XRecyclerView mRecyclerview;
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
    @InjectView(R.id.head_view)
    RelativeLayout headView;
    @InjectView(R.id.mImgMr_)
    ImageView mImgMr;
    @InjectView(R.id.mTotlaMoney)
    TextView mTotlaMoney;
    @InjectView(R.id.mSelectAllLL)
    LinearLayout mSelectAllLL;
    @InjectView(R.id.mCaculateTv)
    TextView mCaculateTv;
    @InjectView(R.id.bottomRv)
    RelativeLayout bottomRv;
    @InjectView(R.id.mImgMr_l)
    ImageView mImgMrL;
    @InjectView(R.id.mSelectAllLLll)
    LinearLayout mSelectAllLLll;
    @InjectView(R.id.delect)
    TextView delect;
    @InjectView(R.id.bottomRv1)
    RelativeLayout bottomRv1;
    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.text_no)
    TextView textNo;
    @InjectView(R.id.nocontent_re)
    RelativeLayout nocontentRe;
    private ShopCarAdapter shopCarAdapter;
    /**
     * 0 means normal mode and 1 means edit mode; the edit button toggles it, and an empty cart
     * forces it back to 0.
     */
    private int flag = 0;
    /**
     * Set true after a load returns at least one item and false after one finds the cart empty;
     * the edit button does nothing while it is false.
     */
    private boolean hasShop = false;
    /**
     * Select-all state of the checkout bar. initPriceAndAllData recomputes it from the items, and
     * the mSelectAllLL click flips it.
     */
    private boolean selectAll = true;
    /**
     * Select-all state of the edit bar, flipped by mSelectAllLLll. initPriceAndAllData always sets
     * it equal to selectAll.
     */
    private boolean selectAlll = true;
    /**
     * Sum of price times quantity over the selected items, rounded to two decimals before it is
     * shown.
     */
    private double totalPrice;
    /**
     * Last list returned by the server; it stays null until a load succeeds. initData stores this
     * same list in the adapter and in both SpUtil keys.
     */
    private List<CarInfo> modelList;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_shop_car;
    }

    @Override
    public void setViews() {
        // Registration here pairs with unregister in onDestroy; without it onDataSynEvent never
        // receives anything.
        setSystemBarTint(R.color.colorPrimary);
        EventBus.getDefault().register(this);
        setNextGone();
        setNextTv("编辑");
        setTitleTv("购物车");
        initHomeView();

        setNextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the edit button are ignored until a load has found items, so the bars
                // and adapter never switch over an empty cart.
                if (hasShop) {
                    if (flag == 0) {
                        setNextTv("完成");
                        flag = 1;
                        bottomRv1.setVisibility(View.VISIBLE);
                        bottomRv.setVisibility(View.GONE);
                        shopCarAdapter.setCurrentEdit(true);
                        // flag is already 1 here, so initPriceAndAllData keeps bottomRv hidden
                        // while it refreshes the icons and the total.
                        initPriceAndAllData(modelList);
                    } else {
                        setNextTv("编辑");
                        flag = 0;
                        bottomRv.setVisibility(View.VISIBLE);
                        bottomRv1.setVisibility(View.GONE);
                        shopCarAdapter.setCurrentEdit(false);
                        // The screen reloads only when this upload succeeds; on failure it stays
                        // in normal mode with the local selection.
                        upCarData();
                    }
                }
            }
        });
    }

    /**
     * 退出编辑时更新网络
     */
    private void upCarData() {
        List<CarInfo> goods = SpUtil.getDataList(getApplicationContext(), "goods", CarInfo.class);
        List<CarInfo> oldGoods = SpUtil.getDataList(getApplicationContext(), "oldGoods", CarInfo.class);
        List<upShopCarInfo> newGoods = new ArrayList<>();
        // One entry is built for each pair of a "goods" item and an "oldGoods" item with equal
        // goods ids, so items not present at the last load are left out. Example: goods A, B, C
        // and oldGoods A, C give two entries, for A and C.
        for (int i = 0; i < goods.size(); i++) {
            for (int j = 0; j < oldGoods.size(); j++) {
                if (TextUtils.equals(goods.get(i).getGoodsId(), oldGoods.get(j).getGoodsId())) {
                    upShopCarInfo info = new upShopCarInfo();
                    info.setNumber(goods.get(i).getGoodsNumber());
                    info.setCartId(goods.get(i).getCartId());
                    info.setSelected(goods.get(i).isSelected());
                    newGoods.add(info);
                }
            }
        }
        // The list is sent as a fastjson array of number, cartId and selected objects.
        NetUtils.getInstance().upShopCarData(JSON.toJSONString(newGoods), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                initData();
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // Result code "2" is treated as an expired login: the stored user is cleared and
                // the login screen opens. initData and the delete call handle it the same way.
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, ResultInfo.class);
    }

    /**
     * 接收购物车刷新事件
     *
     * @param event
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
        if (event.getState() == EventBuss.REFRESH_CAR) {
            //删除成功
            ToastUtil.showToast(getApplicationContext(), "删除成功");
            // Both event states lead to a reload; only REFRESH_CAR also shows the deletion toast.
            initData();
        } else if (event.getState() == EventBuss.REFRESH_CAR_PAY) {
            //下单成功
            initData();
        }
    }

    /**
     * 初始化适配器
     */
    private void initHomeView() {
        // The adapter starts with no data; initData fills it later through append.
        shopCarAdapter = new ShopCarAdapter(this, null);
        mRecyclerview.setAdapter(shopCarAdapter);
        // One span in vertical orientation makes a plain single-column list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mRecyclerview.setRefreshProgressStyle(22);
        mRecyclerview.setLoadingMoreProgressStyle(7);
        mRecyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setLoadingListener(this);
        // Load-more is disabled and pull-to-refresh is enabled, so onRefresh, which reloads
        // everything, is the only paging callback that fires.
        mRecyclerview.setLoadingMoreEnabled(false);
        mRecyclerview.setPullRefreshEnabled(true);
        shopCarAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // Tapping an item toggles its own selected flag. The flag is then copied to the
                // stored entry with the same goods id, and the total is recomputed over the
                // adapter's data.
                CarInfo carInfo = (CarInfo) data.get(position);
                carInfo.setSelected(!carInfo.isSelected());
                List<CarInfo> goods = SpUtil.getDataList(getApplicationContext(), "goods", CarInfo.class);
                if (goods != null && goods.size() > 0) {
                    for (int i = 0; i < goods.size(); i++) {
                        CarInfo carInfoSp = goods.get(i);
                        if (TextUtils.equals(carInfo.getGoodsId(), carInfoSp.getGoodsId())) {
                            // The tapped item takes the stored quantity after it passes through
                            // Integer.parseInt, so "02" becomes "2". A non-numeric quantity throws
                            // NumberFormatException.
                            carInfo.setGoodsNumber(Integer.parseInt(carInfoSp.getGoodsNumber()) + "");
                            carInfoSp.setGoodsNumber(carInfo.getGoodsNumber());
                            carInfoSp.setSelected(carInfo.isSelected());
                        }
                    }
                    // Nothing is saved when "goods" is empty or null, so a tap then changes only
                    // the in-memory item.
                    SpUtil.saveDataList(getApplicationContext(), "goods", goods);
                }
                initPriceAndAllData(data);
            }
        });

    }

    @Override
    public void initData() {
        NetUtils.getInstance().getShopCarData(new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // Stops the pull-to-refresh indicator; onFail does the same, so the spinner ends
                // on either outcome.
                mRecyclerview.refreshComplete();
                // The old rows are cleared before append so a reload does not duplicate them.
                shopCarAdapter.clear();
                modelList = (List<CarInfo>) model.getModelList();
                if (modelList != null && modelList.size() != 0) {
                    // A server item keeps its own selected flag unless "goods" holds an entry with
                    // the same goods id, whose flag then wins. Selection therefore survives
                    // reloads.
                    List<CarInfo> goods = SpUtil.getDataList(getApplicationContext(), "goods", CarInfo.class);
                    List<CarInfo> price = new ArrayList<>();
                    if (goods != null && goods.size() > 0) {
                        for (int i = 0; i < goods.size(); i++) {
                            for (int j = 0; j < modelList.size(); j++) {
                                if (TextUtils.equals(goods.get(i).getGoodsId(), modelList.get(j).getGoodsId())) {
                                    modelList.get(j).setSelected(goods.get(i).isSelected());
                                }
                            }

                        }

                    }
                }
                if (modelList != null && modelList.size() != 0) {
                    // Both keys get the merged list, so right after a load "oldGoods" and "goods"
                    // match. Edits then diverge only in "goods".
                    SpUtil.saveDataList(ShopCarActivity.this, "oldGoods", modelList);
                    SpUtil.saveDataList(ShopCarActivity.this, "goods", modelList);
                    hasShop = true;
                    // Keeps the button label in step with the current mode, so a reload during
                    // edit mode still shows the finish label.
                    setNextTv(flag == 0 ? "编辑" : "完成");
                    shopCarAdapter.append(modelList);
                    initPriceAndAllData(modelList);
                    nocontentRe.setVisibility(View.GONE);
                    bottomRv.setVisibility(flag == 0 ? View.VISIBLE : View.GONE);
                } else {
                    // An empty cart leaves edit mode, blanks the edit button, hides both bottom
                    // bars and shows the empty view.
                    hasShop = false;
                    // flag is forced back to 0 so the next non-empty load starts in normal mode.
                    flag = 0;
                    shopCarAdapter.setCurrentEdit(false);
                    setNextTv("");
                    nocontentRe.setVisibility(View.VISIBLE);
                    bottomRv1.setVisibility(View.GONE);
                    bottomRv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                mRecyclerview.refreshComplete();
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, CarInfo.class);
    }

    /**
     * Refreshes the list, then rebuilds the total and both select-all flags from the given items.
     * Example: (price "12.5", quantity "2", selected) and (price "3", quantity "1", not selected)
     * give a total of 25.0 and selectAll false. An empty list gives selectAll true and a total of
     * 0.
     */
    private void initPriceAndAllData(List<CarInfo> modelList) {
        shopCarAdapter.notifyDataSetChanged();
        bottomRv.setVisibility(flag == 0 ? View.VISIBLE : View.GONE);
        totalPrice = 0;
        // Both flags start true and any unselected item clears them, so they end true only when
        // every item is selected.
        selectAll = true;
        selectAlll = true;
        for (int i = 0; i < modelList.size(); i++) {
            CarInfo carInfo = modelList.get(i);
            if (!carInfo.isSelected()) {
                selectAll = false;
                selectAlll = false;
            } else {
                String price = carInfo.getGoodsPrice();
                double aDouble = Double.parseDouble(price);
                // Only selected items add to the sum; the price and quantity strings must parse,
                // or the exception escapes.
                totalPrice = totalPrice + Integer.parseInt(carInfo.getGoodsNumber()) * aDouble;
            }
        }
        mImgMr.setImageResource(selectAll ? R.mipmap.mafican_mall_selected : R.mipmap.magican_mall_unselected);
        // The edit-bar icon also follows selectAll, which equals selectAlll after this method.
        mImgMrL.setImageResource(selectAll ? R.mipmap.mafican_mall_selected : R.mipmap.magican_mall_unselected);
        // Locale.US fixes '.' as the decimal separator so Double.parseDouble can read the result
        // back. The pattern has no required integer digit, so 0 formats as ".00", which parses to
        // 0.0.
        DecimalFormat df = new DecimalFormat("##########.00", DecimalFormatSymbols.getInstance(Locale.US));
        String format = df.format(totalPrice);
        totalPrice = Double.parseDouble(format);
        // The text comes from double's toString, not from the pattern, so 25.50 shows as "25.5"
        // and zero as "0.0".
        mTotlaMoney.setText(totalPrice + "");
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh simply reloads the whole cart.
        initData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are injected only after super.onCreate returns.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset nulls the view fields; unregistering stops events reaching a destroyed activity.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.mSelectAllLL, R.id.mCaculateTv, R.id.mSelectAllLLll, R.id.delect})
    public void onViewClicked(View view) {
        // The four buttons from the @OnClick list share this method and are told apart by view id.
        switch (view.getId()) {
            case R.id.mSelectAllLL:
                totalPrice = 0;
                // This flips the checkout bar's flag instead of reading the items. With every item
                // set to the new value, the loop sums all of them.
                selectAll = !selectAll;
                mImgMr.setImageResource(selectAll ? R.mipmap.mafican_mall_selected : R.mipmap.magican_mall_unselected);
                // Changes the flags on modelList and saves it as "goods", so a reload or upload
                // keeps them.
                if (modelList != null && modelList.size() > 0) {
                    for (int i = 0; i < modelList.size(); i++) {
                        CarInfo carInfo = modelList.get(i);
                        carInfo.setSelected(selectAll);
                        String price = carInfo.getGoodsPrice();
                        double aDouble = Double.parseDouble(price);
                        totalPrice = totalPrice + Integer.parseInt(carInfo.getGoodsNumber()) * aDouble;
                    }
                    SpUtil.saveDataList(getApplicationContext(), "goods", modelList);
                }
                DecimalFormat df = new DecimalFormat("##########.00", DecimalFormatSymbols.getInstance(Locale.US));
                String format = df.format(totalPrice);
                totalPrice = Double.parseDouble(format);
                // When deselecting all, the text shows "0.00" directly, because no item is
                // selected.
                mTotlaMoney.setText(selectAll ? totalPrice + "" : "0.00");
                shopCarAdapter.notifyDataSetChanged();
                break;
            case R.id.mCaculateTv:
                List<String> ids = new ArrayList<>();
                // Collects the cart ids of the selected items; the order screen receives them
                // under "cartIds". The cast works because ids is created as an ArrayList.
                for (int i = 0; i < modelList.size(); i++) {
                    if (modelList.get(i).isSelected()) {
                        ids.add(modelList.get(i).getCartId());
                    }
                }
                if (ids.size() == 0) {
                    ToastUtil.showToast(getApplicationContext(), "请选择商品");
                } else {
                    Intent intent = new Intent(getApplicationContext(), SureOrderActivity.class);
                    intent.putStringArrayListExtra("cartIds", (ArrayList<String>) ids);
                    startActivity(intent);
                }
                break;
            case R.id.mSelectAllLLll:
                // Edit-bar select-all only flips the selection flags and saves them as "goods" for
                // the upload; no total is shown while the edit bar is up.
                selectAlll = !selectAlll;
                mImgMrL.setImageResource(selectAlll ? R.mipmap.mafican_mall_selected : R.mipmap.magican_mall_unselected);
                if (modelList != null && modelList.size() > 0) {
                    for (int i = 0; i < modelList.size(); i++) {
                        CarInfo carInfo = modelList.get(i);
                        carInfo.setSelected(selectAlll);
                    }
                    SpUtil.saveDataList(getApplicationContext(), "goods", modelList);
                }
                shopCarAdapter.notifyDataSetChanged();
                break;
            case R.id.delect:
                delectShop();
                break;
        }
    }

    /**
     * 删除购物车
     */
    private void delectShop() {
        // final so the dialog's callback can read the ids collected before the dialog opened.
        final List<String> ids = new ArrayList<>();
        for (int i = 0; i < modelList.size(); i++) {
            if (modelList.get(i).isSelected()) {
                ids.add(modelList.get(i).getCartId());
            }
        }
        if (ids.size() == 0) {
            ToastUtil.showToast(getApplicationContext(), "请选中删除的商品");
        } else {
            // Deletion runs only after the user confirms. On success it shows a toast and reloads,
            // which also refreshes the empty state and the bars.
            new AlertDialog.Builder(this).setTitle("确定删除勾选的商品?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            NetUtils.getInstance().delectShop(ids, new NetCallBack() {
                                @Override
                                public void onSuccess(String result, String msg, ResultModel model) {
                                    ToastUtil.showToast(getApplicationContext(), "删除成功");
                                    initData();
                                }

                                @Override
                                public void onFail(String result, String info, String msg) {
                                    if (TextUtils.equals("2", result)) {
                                        ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                                        MyApplication.getInstance().saveUser(null);
                                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                                    } else {
                                        ToastUtil.showToast(getApplicationContext(), msg);
                                    }
                                }
                            }, ResultInfo.class);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                // Cancelling does nothing beyond closing the dialog, so the selection stays as it
                // was.
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).create().show();
        }
    }
}
