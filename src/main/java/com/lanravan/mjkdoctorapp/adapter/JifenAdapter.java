/*
 * Binds each JifenListInfo to an item_zhangdan row with its title, its addtime string as given and
 * its integral followed by the points word.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.JifenListInfo;

import java.util.List;

/**
 * The points log: what the points came from or went to, when, and how many (in the row of the
 * account log).
 */
public class JifenAdapter extends MyBaseAdapter<JifenListInfo, JifenAdapter.ViewHolder> {

    public JifenAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_zhangdan, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        if (data != null && data.size() > 0) {
            JifenListInfo bean = data.get(position);
            holder.name.setText(bean.getTitle());
            holder.time.setText(bean.getAddtime());
            // No sign or number formatting is added: an integral of 20 reads 20积分, so any sign
            // must already be in the value.
            holder.money.setText(bean.getIntegral() + "积分");
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView time;
        TextView money;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            time = (TextView) view.findViewById(R.id.time);
            money = (TextView) view.findViewById(R.id.money);
        }
    }
}
