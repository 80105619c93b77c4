/*
 * Binds each ZhangInfo.SearchBean to an item_shaixuan row with its name, styled from isSelect the
 * same way MyMoneyAdapter styles recharge amounts.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.ZhangInfo;

import java.util.List;

/**
 * The account log's filter options: the type's name, highlighted when chosen.
 */
public class MyShaiXuanAdapter extends MyBaseAdapter<ZhangInfo.SearchBean, MyShaiXuanAdapter.ViewHolder> {

    public MyShaiXuanAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_shaixuan, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        if (data != null && data.size() > 0) {
            ZhangInfo.SearchBean bean = data.get(position);
            holder.name.setText(bean.getName());
            // The view's selected state is set too, besides the explicit background and color
            // below, so any state-based drawables in the layout follow the same flag.
            holder.name.setSelected(bean.isSelect());
            // Both branches set both values, so a recycled row drops the look of the option it
            // showed before.
            if (bean.isSelect()) {
                holder.name.setBackgroundResource(R.drawable.corner13);
                holder.name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.name.setBackgroundResource(R.drawable.corner25);
                holder.name.setTextColor(context.getResources().getColor(R.color.text_dark));
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
        }
    }
}
