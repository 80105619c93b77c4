/*
 * Shows HuanInfo rows in the item_tixing layout. It reuses HomeRecycler1Adapter's holder and its
 * static bind to fill each row, and adds its own tap callback that hands the tapped row's position
 * and HuanInfo to the OnItemClick given through setOnItemClick.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.view.View;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.HuanInfo;
import com.lanravan.mjkdoctorapp.callback.OnItemClick;

import java.util.List;

/**
 * My patients, each with their latest record. Tapping a row reports its position and its HuanInfo
 * to the OnItemClick set here.
 */
public class InformationAdapter extends MyBaseAdapter<HuanInfo, HomeRecycler1Adapter.ViewHolder> {

    /**
     * Null until setOnItemClick is called, and taps do nothing while it stays null.
     */
    private OnItemClick onItemClick;

    public InformationAdapter(Activity activity, List data) {
        super(activity, data);
    }

    @Override
    protected HomeRecycler1Adapter.ViewHolder getViewHolder() {
        View view = mInflater.inflate(R.layout.item_tixing, null);
        return new HomeRecycler1Adapter.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder_(HomeRecycler1Adapter.ViewHolder holder, final int position) {
        final HuanInfo info = data.get(position);
        HomeRecycler1Adapter.bind(holder, info);
        // The base onBindViewHolder sets its own click listener and then calls this method, so
        // this one replaces it. Taps reach onItemClick rather than the base's item-click listener,
        // while long presses still go to the base.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(position, info);
                }
            }
        });
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
