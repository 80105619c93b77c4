/*
 * Shows AddrList addresses in item_addr rows: consignee, phone and address, plus an icon that
 * marks the default address. Taps go to a single OnItemClick listener set through setOnItemClick.
 * The code passed is 1 for the edit icon and 2 for the whole row, together with that row's
 * AddrList.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class AddrAdapter extends MyBaseAdapter<AddrList, AddrAdapter.ViewHolder> {

    /**
     * Stays null until setOnItemClick is called, and taps are ignored while it is null.
     */
    private OnItemClick onItemClick;

    public AddrAdapter(Activity activity, List data) {
        super(activity, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        View view = mInflater.inflate(R.layout.item_addr, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        // Binds nothing when data is null or empty, so the row keeps whatever it last showed.
        if (data != null && data.size() > 0) {
            final AddrList addrList = data.get(position);
            holder.addrName.setText(addrList.getConsignee());
            holder.addrPhone.setText(addrList.getMobile());
            holder.addrPlace.setText(addrList.getAddress());
            // The default icon shows only when isDefault is exactly "1"; null or any other value
            // hides it.
            holder.defaultTv.setVisibility(TextUtils.equals("1", addrList.getIsDefault()) ? View.VISIBLE : View.GONE);
            // Listeners are replaced on every bind, so a recycled holder always reports the
            // AddrList it currently shows, not an earlier one.
            holder.addrEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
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


    /**
     * Its fields are filled by ButterKnife.inject in the constructor, so they are set before any
     * bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.addrName)
        TextView addrName;
        @InjectView(R.id.addrPhone)
        TextView addrPhone;
        @InjectView(R.id.addrPlace)
        TextView addrPlace;
        @InjectView(R.id.addrEdit)
        ImageView addrEdit;
        @InjectView(R.id.defaultTv)
        ImageView defaultTv;
        @InjectView(R.id.addressLL)
        RelativeLayout addressLL;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
