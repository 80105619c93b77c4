/*
 * Lists StoreData.GoodsBean items, binding each one's price, name and thumbnail into a row
 * inflated from item_store; it has no click handling.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.StoreData;

import java.util.List;

public class StoreAdapter extends MyBaseAdapter<StoreData.GoodsBean, StoreAdapter.ViewHolder> {

    public StoreAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflated without a parent; the holder's constructor binds the four views.
        View contentView = mInflater.inflate(R.layout.item_store, null);
        return new ViewHolder(contentView);
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // There is no null or empty check on data here, so position must index an existing item.
        holder.price.setText(data.get(position).getGoodsPrice());
        holder.title.setText(data.get(position).getGoodsName());
        // The thumbnail string is handed to SimpleDraweeView, which loads it as an image URI.
        holder.simpleDraweeView.setImageURI(data.get(position).getGoodsThumb());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.image)
        SimpleDraweeView simpleDraweeView;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.price)
        TextView price;
        @InjectView(R.id.ll)
        LinearLayout ll;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
