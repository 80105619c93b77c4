/*
 * Binds injury entries to rows that show only each entry's title, using the item_bing layout.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.BingInfo;

import java.util.List;

/**
 * Rows of the injury list: the injury's title.
 */
public class BingInfoAdapter extends MyBaseAdapter<BingInfo, BingInfoAdapter.ViewHolder> {

    public BingInfoAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // The row is inflated without a parent, so the root layout parameters from the XML are not
        // applied.
        return new ViewHolder(mInflater.inflate(R.layout.item_bing, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // Guards against null or empty data. Otherwise position has to be within data's size.
        if (data != null && data.size() > 0) {
            holder.title.setText(data.get(position).getTitle());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
        }
    }
}
