/*
 * Shows a list of AddrList entries, each row giving the consignee and the mobile number, and
 * reports taps on two parts of the row to one listener. The edit icon reports code 1 and the
 * address area code 2, each with that row's AddrList, so the listener set through setOnItemClick
 * tells them apart by code.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.AddrList;
import com.lanravan.mjkdoctorapp.callback.OnItemClick;

import java.util.List;

public class ServerAdapter extends MyBaseAdapter<AddrList, ServerAdapter.ViewHolder> {
    /**
     * Set by setOnItemClick; while it is null, taps in rows are ignored.
     */
    private OnItemClick onItemClick;

    public ServerAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflated without a parent, so the layout's root is not attached here; the holder binds
        // its views in its constructor.
        View contentView = mInflater.inflate(R.layout.item_server, null);
        return new ViewHolder(contentView);
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        // A null or empty list binds nothing and attaches no listeners.
        if (data != null && data.size() > 0) {
            final AddrList addrList = data.get(position);
            holder.serverTitle.setText(addrList.getConsignee());
            holder.time.setText(addrList.getMobile());
            holder.addrEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        // Code 1 marks the edit icon; the item passed is the one captured when the
                        // row was bound.
                        onItemClick.onItemClick(1, addrList);
                    }
                }
            });
            holder.addressLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(2, addrList);
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.server_title)
        TextView serverTitle;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.addrEdit)
        ImageView addrEdit;
        @InjectView(R.id.addressLL)
        RelativeLayout addressLL;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }
}
