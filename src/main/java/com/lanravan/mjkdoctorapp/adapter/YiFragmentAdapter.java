/*
 * Lists devices, showing each one's equipment number, or its address when the number is null, and
 * a connectable or not-connectable label colored green or grey. The name color follows the same
 * flag, so a device that cannot be used greys out both texts.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.EquipmentInfo;

import java.util.List;

public class YiFragmentAdapter extends MyBaseAdapter<EquipmentInfo.UserBean, YiFragmentAdapter.ViewHolder>{

    public YiFragmentAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected YiFragmentAdapter.ViewHolder getViewHolder() {
        return new YiFragmentAdapter.ViewHolder(mInflater.inflate(R.layout.item_yi_fragment, null));
    }

    @Override
    protected void onBindViewHolder_(YiFragmentAdapter.ViewHolder holder, int position) {
        // Binding is skipped when the list is null or empty.
        if (data!=null && data.size()!=0){
            // Only null falls back to the address; an empty equipment number is shown as empty
            // text.
            if (data.get(position).getEquipmentNumber()!=null){
                holder.name.setText(data.get(position).getEquipmentNumber());
            }else {
                holder.name.setText(data.get(position).getAddress());
            }
            // Both branches set the label text and both colors, so a recycled holder never keeps
            // the previous device's state.
            if (data.get(position).isCanUse()){
                holder.canuse.setText("可连接");
                holder.canuse.setTextColor(context.getResources().getColor(R.color.buyer_green));
                holder.name.setTextColor(context.getResources().getColor(R.color.text2));
            }else {
                holder.canuse.setText("不可连接");
                holder.canuse.setTextColor(context.getResources().getColor(R.color.colorgrytext));
                holder.name.setTextColor(context.getResources().getColor(R.color.colorgrytext));

            }
        }
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.canuse)
        TextView canuse;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
