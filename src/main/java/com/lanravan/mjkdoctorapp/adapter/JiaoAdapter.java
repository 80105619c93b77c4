/*
 * Binds each JiaoYaInfo to an item_jiao row, showing its title, its price behind a yuan sign and a
 * selected or unselected icon taken from the item's own isSelect flag. Taps come through
 * MyBaseAdapter's listeners.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.JiaoYaInfo;

import java.util.List;

/**
 * The deposit options: name, price and the chosen mark.
 */
public class JiaoAdapter extends MyBaseAdapter<JiaoYaInfo, JiaoAdapter.ViewHolder> {

    public JiaoAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_jiao, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        if (data != null && data.size() > 0) {
            JiaoYaInfo bean = data.get(position);
            holder.name.setText(bean.getTitle());
            // The price is shown as it comes, so a price of 200 reads ￥200.
            holder.price.setText("￥" + bean.getPrices());
            // The mark follows the bean's flag, so changing a choice means updating isSelect on
            // the beans and notifying the adapter to rebind.
            holder.select.setImageResource(bean.isSelect() ? R.mipmap.mafican_mall_selected : R.mipmap.magican_mall_unselected);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView price;
        ImageView select;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            price = (TextView) view.findViewById(R.id.price);
            select = (ImageView) view.findViewById(R.id.select);
        }
    }
}
