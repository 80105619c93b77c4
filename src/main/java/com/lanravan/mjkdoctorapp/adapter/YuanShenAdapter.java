/*
 * Lists entries with avatar, name, phone and message text, and reports a tap on a row's ll
 * container to an OnItemClick callback with code 1 and that row's YuanShenInfo. setOnItemClick
 * stores the callback in a field that is read at click time, so it may be set before or after rows
 * bind.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.YuanShenInfo;
import com.lanravan.mjkdoctorapp.callback.OnItemClick;

import java.util.List;

public class YuanShenAdapter extends MyBaseAdapter<YuanShenInfo, YuanShenAdapter.ViewHolder> {

    /**
     * Null until setOnItemClick is called; taps are ignored while it is null.
     */
    private OnItemClick onItemClick;

    public YuanShenAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected YuanShenAdapter.ViewHolder getViewHolder() {
        return new YuanShenAdapter.ViewHolder(mInflater.inflate(R.layout.item_yuan_shen, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        if (data != null && data.size() > 0) {
            // Captured per bind so the listener reports this row's item even after the holder is
            // reused; each bind replaces the previous listener.
            final YuanShenInfo info = data.get(position);
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(1, info);
                    }
                }
            });
            // Fields are read from the same element as info.
            holder.text.setText(data.get(position).getMsg());
            holder.phone.setText(data.get(position).getMobile());
            holder.name.setText(data.get(position).getUname());
            holder.mMineHeadImg.setImageURI(data.get(position).getFaces());
        }
    }

    /**
     * Passing null turns off click reporting for every row, including rows already bound.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.mMineHeadImg)
        SimpleDraweeView mMineHeadImg;
        @InjectView(R.id.text)
        TextView text;
        @InjectView(R.id.phone)
        TextView phone;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.ll)
        LinearLayout ll;


        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
