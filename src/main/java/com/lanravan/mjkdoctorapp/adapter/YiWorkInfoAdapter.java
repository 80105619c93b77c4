/*
 * Shows work records, each with a photo, a name suffixed " 医师", a phone, a condition label, a time
 * and a line naming the served patient with their mobile. All text comes straight from the
 * YiWorkDetInfo at the row's position, and rows have no click handling.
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
import com.lanravan.mjkdoctorapp.bean.YiWorkDetInfo;

import java.util.List;

public class YiWorkInfoAdapter extends MyBaseAdapter<YiWorkDetInfo, YiWorkInfoAdapter.ViewHolder> {

    public YiWorkInfoAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected YiWorkInfoAdapter.ViewHolder getViewHolder() {
        return new YiWorkInfoAdapter.ViewHolder(mInflater.inflate(R.layout.item_info_work, null));
    }

    @Override
    protected void onBindViewHolder_(YiWorkInfoAdapter.ViewHolder holder, int position) {
        // Nothing is bound when the list is null or empty.
        if (data != null && data.size() > 0) {
            holder.mMineHeadImg.setImageURI(data.get(position).getFaces());
            // String concatenation turns a null field into the text "null", so a null uname shows
            // "null 医师".
            holder.name.setText(data.get(position).getUname() + " 医师");
            holder.phone.setText(data.get(position).getMobile());
            holder.protect.setText("病情：" + data.get(position).getProject());
            holder.time.setText(data.get(position).getAddtime());
            // Patient name and mobile are joined by one space after the fixed "服务患者：" prefix.
            holder.yiqi_num.setText("服务患者："+data.get(position).getToUname()+" "+ data.get(position).getToMobile());

        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.time)
        TextView time;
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
