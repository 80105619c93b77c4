/*
 * Binds each RechargeListBean to an item_recharge row as its price plus the yuan word. The row is
 * styled from the bean's isSelect flag: corner13 with colorPrimary text when chosen, corner25 with
 * text_dark otherwise.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.MyMoneyInfo;

import java.util.List;

/**
 * The wallet's recharge options: the amount, highlighted when chosen.
 */
public class MyMoneyAdapter extends MyBaseAdapter<MyMoneyInfo.RechargeListBean, MyMoneyAdapter.ViewHolder> {

    public MyMoneyAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_recharge, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        if (data != null && data.size() > 0) {
            MyMoneyInfo.RechargeListBean bean = data.get(position);
            // A price of 100 reads 100元.
            holder.price.setText(bean.getPrices() + "元");
            // Both branches set both the background and the color, which a recycled row needs so
            // it does not keep the style of the row it last showed.
            if (bean.isSelect()) {
                holder.price.setBackgroundResource(R.drawable.corner13);
                holder.price.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.price.setBackgroundResource(R.drawable.corner25);
                holder.price.setTextColor(context.getResources().getColor(R.color.text_dark));
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView price;

        ViewHolder(View view) {
            super(view);
            price = (TextView) view.findViewById(R.id.price);
        }
    }
}
