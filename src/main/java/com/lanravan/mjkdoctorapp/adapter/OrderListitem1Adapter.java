/*
 * Lists the goods of a single order from OrderInfo.GoodsBean entries, using the order_list_item
 * row layout. Every bind paints the row background with the colorPrimary resource and copies
 * price, thumbnail, quantity and name into the injected views. Apart from that background, the row
 * looks like an OrderListitemAdapter row without its last-row logic.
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
import com.lanravan.mjkdoctorapp.bean.OrderInfo;

import java.util.List;

public class OrderListitem1Adapter extends MyBaseAdapter<OrderInfo.GoodsBean, OrderListitem1Adapter.ViewHolder> {

    public OrderListitem1Adapter(Activity context, List<OrderInfo.GoodsBean> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.order_list_item, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        // The background is set again on every bind, so every row shows this color whatever
        // background the layout declares.
        holder.re.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        // Items are read at position with no guard, so this method expects a non-null list and a
        // position within its range.
        holder.mHomePrice.setText(data.get(position).getGoodsPrice());
        holder.mShopImg.setImageURI(data.get(position).getGoodsThumb());
        // The quantity follows a literal uppercase X; for example, 4 shows as X4.
        holder.num.setText("X"+data.get(position).getGoodsNumber());
        holder.mHomeTitle.setText(data.get(position).getGoodsName());

    }

    /**
     * Holds the same seven views as the OrderListitemAdapter holder. ButterKnife.inject fills them
     * in the constructor, so the names must match OrderListitem1Adapter$ViewHolder$$ViewInjector.
     */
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
        @InjectView(R.id.re)
        RelativeLayout re;
        @InjectView(R.id.view)
        View view;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
