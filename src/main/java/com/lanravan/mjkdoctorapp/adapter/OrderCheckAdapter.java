/*
 * Displays the goods of an order check, one row per OrderCheckInfo.GoodsBean.ListsBean, showing
 * price, thumbnail, name and quantity. getViewHolder inflates item_shop_car1, and the holder's
 * constructor injects its views. onBindViewHolder_ copies the item's values into those views.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.OrderCheckInfo;

import java.util.List;

public class OrderCheckAdapter extends MyBaseAdapter<OrderCheckInfo.GoodsBean.ListsBean, OrderCheckAdapter.ViewHolder> {

    public OrderCheckAdapter(Activity context, List<OrderCheckInfo.GoodsBean.ListsBean> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // The layout is inflated without a parent view, so its root layout parameters are not
        // resolved against one here.
        return new ViewHolder(mInflater.inflate(R.layout.item_shop_car1, null));
    }

    @Override
    protected void onBindViewHolder_(final ViewHolder holder, final int position) {
        // A null or empty list binds nothing and leaves the holder as inflated.
        if (data == null || data.size() <= 0) {
            return;
        }
        final OrderCheckInfo.GoodsBean.ListsBean bean = data.get(position);

        holder.mHomePrice.setText(data.get(position).getGoodsPrice());
        // The thumbnail string is handed to the drawee view as the address of the image to load.
        holder.mShopImg.setImageURI(data.get(position).getGoodsThumb());
        holder.mHomeTitle.setText(data.get(position).getGoodsName());
        // The quantity follows a literal uppercase X; for example, 2 becomes X2.
        holder.num.setText("X"+data.get(position).getGoodsNumber());

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.mShopImg)
        SimpleDraweeView mShopImg;
        @InjectView(R.id.mHomeTitle)
        TextView mHomeTitle;
        @InjectView(R.id.mHomePrice)
        TextView mHomePrice;
        @InjectView(R.id.num)
        TextView num;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
