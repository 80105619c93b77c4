/*
 * Shows cart rows of CarInfo items and lets the user change each row's quantity, keeping a copy of
 * the cart under the "goods" key through SpUtil. A flag set by setCurrentEdit picks whether rows
 * show quantity controls or a plain count. The decrement control lowers the row and its matching
 * saved entry, and at a count of 1 asks to delete the item on the server before dropping the row.
 * The increment control raises the count, taking the saved entry's count as its base where one
 * exists.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.activity.LoginActivity;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.bean.CarInfo;
import com.lanravan.mjkdoctorapp.bean.ResultInfo;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.SpUtil;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;

public class ShopCarAdapter extends MyBaseAdapter<CarInfo, ShopCarAdapter.ViewHolder> {
    /**
     * False by default, so rows start with the count label; setCurrentEdit changes it and rebinds
     * every row.
     */
    private boolean currentEdit = false;

    public ShopCarAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        View contentView = mInflater.inflate(R.layout.item_shop_car, null);
        return new ViewHolder(contentView);
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        if (data != null && data.size() > 0) {
            final CarInfo info = data.get(position);
            // Both branches set both views because recycled rows keep the visibility of their last
            // binding.
            if (currentEdit) {
                holder.edidLl.setVisibility(View.VISIBLE);
                holder.num.setVisibility(View.GONE);
            } else {
                holder.edidLl.setVisibility(View.GONE);
                holder.num.setVisibility(View.VISIBLE);
            }
            holder.mHomePrice.setText(data.get(position).getGoodsPrice());
            holder.mShopImg.setImageURI(data.get(position).getGoodsThumb());
            holder.mHomeTitle.setText(data.get(position).getGoodsName());
            holder.num.setText("X" + data.get(position).getGoodsNumber());
            holder.mImgDh.setImageResource(data.get(position).isSelected() ? R.mipmap.mafican_mall_selected
                    : R.mipmap.magican_mall_unselected);
            holder.editNum.setText(data.get(position).getGoodsNumber());
            // A one-element list holding this row's cart id, sent as the delete request when the
            // count drops from 1.
            final List<String> ids=new ArrayList<>();
            ids.add(info.getCartId());
            holder.jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the saved cart afresh on each tap; when it is null or empty, or no
                    // saved entry has this goods id, the row's count stays unchanged and only a
                    // refresh follows.
                    final List<CarInfo> list = SpUtil.getDataList(context, "goods", CarInfo.class);
                    if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
                            final CarInfo savedInfo = list.get(i);
                            if (TextUtils.equals(savedInfo.getGoodsId(), info.getGoodsId())) {
                                // The count must be a decimal integer string, or parseInt throws
                                // NumberFormatException. At exactly 1, the tap asks to delete
                                // instead of going to 0.
                                if (Integer.parseInt(info.getGoodsNumber()) == 1) {
                                    new AlertDialog.Builder(context).setTitle("确定删除勾选的商品?")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The save after the loop runs before this button is
                                                    // pressed, so the stored cart still holds the item
                                                    // until onSuccess saves this list again.
                                                    list.remove(savedInfo);
														// The row leaves the adapter, and the item the saved
														// list, only after the server confirms the delete.
														NetUtils.getInstance().delectShop(ids, new NetCallBack() {
                                                            @Override
                                                            public void onSuccess(String result, String msg, ResultModel o) {
                                                                ToastUtil.showToast(context,"删除成功");
                                                                data.remove(info);
                                                                SpUtil.saveDataList(context, "goods", list);
                                                                ShopCarAdapter.this.notifyDataSetChanged();
                                                                // Posted on the default EventBus so any subscriber
                                                                // to EventBuss events learns that the cart changed.
                                                                EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_CAR));
                                                            }

                                                            @Override
                                                            public void onFail(String result, String info, String msg) {
                                                                // A result of "2" is handled as an expired token:
                                                                // the stored user is cleared with saveUser(null) and
                                                                // the login screen opens; other failures just show
                                                                // the server message.
                                                                if (TextUtils.equals("2", result)) {
                                                                    ToastUtil.showToast(context, "token失效，请重新登录");
                                                                    MyApplication.getInstance().saveUser(null);
                                                                    context.startActivity(new Intent(context, LoginActivity.class));
                                                                } else {
                                                                    ToastUtil.showToast(context, msg);
                                                                }
                                                            }
                                                        }, ResultInfo.class);
                                                }
                                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        // Does nothing beyond closing the dialog, so the count
                                        // stays at 1.
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).create().show();
                                } else {
                                    // For a count above 1, e.g. "3", the row becomes "2" and the
                                    // matching saved entry is given the same string.
                                    info.setGoodsNumber((Integer.parseInt(info.getGoodsNumber()) - 1) + "");
                                    savedInfo.setGoodsNumber(info.getGoodsNumber());
                                }
                            }
                        }
                        // Persists the decrements right after any dialog is shown, before a delete
                        // can happen.
                        SpUtil.saveDataList(context, "goods", list);
                    }
                    ShopCarAdapter.this.notifyDataSetChanged();
                }
            });
            holder.jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is raised first; when a matching saved entry exists, the loop below
                    // overwrites this value with that entry's count plus one.
                    info.setGoodsNumber((Integer.parseInt(info.getGoodsNumber()) + 1) + "");
                    List<CarInfo> list = SpUtil.getDataList(context, "goods", CarInfo.class);
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            CarInfo savedInfo = list.get(i);
                            if (TextUtils.equals(info.getGoodsId(), savedInfo.getGoodsId())) {
                                // The saved count wins over the row's: with the row at "2" and the
                                // saved entry at "5", the first step makes the row "3", and then
                                // both become "6".
                                info.setGoodsNumber((Integer.parseInt(savedInfo.getGoodsNumber()) + 1) + "");
                                savedInfo.setGoodsNumber(info.getGoodsNumber());
                            }

                        }
                        // If the saved list is non-empty but has no matching goods id, the row is
                        // raised but not added to the saved list.
                        SpUtil.saveDataList(context, "goods", list);
                    } else {
                        // With no saved cart yet, the list starts with just this item at its
                        // raised count.
                        list = new ArrayList<>();
                        list.add(info);
                        SpUtil.saveDataList(context, "goods", list);
                    }
                    ShopCarAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.mImgDh)
        ImageView mImgDh;
        @InjectView(R.id.mShopImg)
        SimpleDraweeView mShopImg;
        @InjectView(R.id.mHomeTitle)
        TextView mHomeTitle;
        @InjectView(R.id.mHomePrice)
        TextView mHomePrice;
        @InjectView(R.id.jian)
        ImageView jian;
        @InjectView(R.id.edit_num)
        TextView editNum;
        @InjectView(R.id.jia)
        ImageView jia;
        @InjectView(R.id.edid_ll)
        LinearLayout edidLl;
        @InjectView(R.id.num)
        TextView num;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Rebinds all rows so each switches between the quantity controls and the count label.
     */
    public void setCurrentEdit(boolean currentEdit) {
        this.currentEdit = currentEdit;
        notifyDataSetChanged();
    }
}
