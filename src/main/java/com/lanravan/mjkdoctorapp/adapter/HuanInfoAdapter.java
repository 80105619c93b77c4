/*
 * Lists HuanDeailInfo.ListBean entries in item_info rows, each showing avatar, name, mobile number
 * and added time. The project and equipment number are each shown after a fixed text prefix. Rows
 * have no click handling, and binding is skipped when the list is null or empty.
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
import com.lanravan.mjkdoctorapp.bean.HuanDeailInfo;

import java.util.List;

public class HuanInfoAdapter extends MyBaseAdapter<HuanDeailInfo.ListBean, HuanInfoAdapter.ViewHolder> {

    public HuanInfoAdapter(Activity activity, List data) {
        super(activity, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        View view = mInflater.inflate(R.layout.item_info, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        if (data != null && data.size() > 0) {
            // The avatar is loaded by Fresco from the string returned by getFaces.
            holder.mMineHeadImg.setImageURI(data.get(position).getFaces());
            holder.name.setText(data.get(position).getUname());
            holder.phone.setText(data.get(position).getMobile());
            // String concatenation turns a null project into the text "null" after the prefix, and
            // the same holds for the equipment number below.
            holder.protect.setText("病情：" + data.get(position).getProject());
            holder.time.setText(data.get(position).getAddtime());
            holder.yiqi_num.setText("仪器编号：" + data.get(position).getEquipmentNumber());

        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.mMineHeadImg)
        SimpleDraweeView mMineHeadImg;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.phone)
        TextView phone;
        @InjectView(R.id.yiqi_num)
        TextView yiqi_num;
        @InjectView(R.id.protect)
        TextView protect;
        @InjectView(R.id.time)
        TextView time;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

}
