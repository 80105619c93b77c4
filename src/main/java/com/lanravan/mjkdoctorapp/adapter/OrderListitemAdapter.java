/*
 * Shows the goods inside one OrderAdapter order card, one order_list_item row per
 * OrderList.GoodsBean, with price, name, quantity and thumbnail. Its only logic that depends on
 * other rows is hiding the separator view under the last item. Each bind writes fresh text and
 * image into the injected views.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.OrderList;

import java.util.List;

public class OrderListitemAdapter extends MyBaseAdapter<OrderList.GoodsBean, OrderListitemAdapter.ViewHolder> {

    public OrderListitemAdapter(Activity context, List<OrderList.GoodsBean> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.order_list_item, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        // A null or empty list binds nothing, which also keeps the size comparison below from
        // running on an empty list.
        if (data == null || data.size() <= 0) {
            return;
        }

        // Hides the separator under the last row. With three goods, position 2 gives 2 + 1 == 3,
        // so the separator is GONE, while positions 0 and 1 keep it VISIBLE. Both branches are
        // needed because a recycled holder may arrive in either state.
        if (position + 1 == data.size()) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        holder.mHomePrice.setText(data.get(position).getGoodsPrice());
        holder.mHomeTitle.setText(data.get(position).getGoodsName());
        // The quantity gets a lowercase x here; for example, 2 shows as x2.
        holder.num.setText("x" + data.get(position).getGoodsNumber());
        holder.mShopImg.setImageURI(data.get(position).getGoodsThumb());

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
        @InjectView(R.id.num)
        TextView num;
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.re)
        RelativeLayout re;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
