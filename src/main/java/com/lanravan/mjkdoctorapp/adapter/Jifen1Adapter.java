/*
 * Binds each JifenListInfo to an item_share row. The avatar URL goes to the Fresco
 * SimpleDraweeView, the user name and mobile fill two text views, and the integral fills a reward
 * line. The same bean type also feeds JifenAdapter's points log.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.JifenListInfo;

import java.util.List;

/**
 * The users the user recommended: avatar, name, mobile and the points they brought (in the row
 * of the share list).
 */
public class Jifen1Adapter extends MyBaseAdapter<JifenListInfo, Jifen1Adapter.ViewHolder> {

    public Jifen1Adapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_share, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        if (data != null && data.size() > 0) {
            JifenListInfo bean = data.get(position);
            // The avatar loads from this URL string through Fresco, so it can appear after the
            // texts; rebinding a recycled row sets the new URL.
            holder.mMineHeadImg.setImageURI(bean.getFaces());
            holder.textView.setText(bean.getUserName());
            holder.textView1.setText(bean.getMobile());
            // The integral sits between the two fixed words, so an integral of 10 reads 奖励10积分.
            holder.textView2.setText("奖励" + bean.getIntegral() + "积分");
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mMineHeadImg;
        TextView textView;
        TextView textView1;
        TextView textView2;

        ViewHolder(View view) {
            super(view);
            mMineHeadImg = (SimpleDraweeView) view.findViewById(R.id.mMineHeadImg);
            textView = (TextView) view.findViewById(R.id.textView);
            textView1 = (TextView) view.findViewById(R.id.textView1);
            textView2 = (TextView) view.findViewById(R.id.textView2);
        }
    }
}
