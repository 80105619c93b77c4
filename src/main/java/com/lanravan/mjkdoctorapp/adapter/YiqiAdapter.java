/*
 * Binds each EquipmentInfo.UserBean to an item_yi row showing its equipment number, the same row
 * YiAdapter fills from YiqiInfo.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.EquipmentInfo;

import java.util.List;

/**
 * The device list: the equipment number (in the row of my equipment).
 */
public class YiqiAdapter extends MyBaseAdapter<EquipmentInfo.UserBean, YiqiAdapter.ViewHolder> {

    public YiqiAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(mInflater.inflate(R.layout.item_yi, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        if (data != null && data.size() > 0) {
            // Only the number is shown. To act on a tap, a MyBaseAdapter listener reads the
            // UserBean from the list at the tapped position.
            holder.name.setText(data.get(position).getEquipmentNumber());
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
