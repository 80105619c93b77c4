/*
 * Shows system messages, each row giving the title, time and content of a SystemInfos item; rows
 * have no click handling.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.SystemInfos;

import java.util.List;

public class SystemMessageAdapter extends MyBaseAdapter<SystemInfos, SystemMessageAdapter.ViewHolder> {
    public SystemMessageAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Inflated with no parent; the holder binds its four views in its constructor.
        View contentView = mInflater.inflate(R.layout.item_systemmessage, null);
        return new ViewHolder(contentView);
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // Null or empty data leaves the row unbound.
        if (data != null && data.size() > 0) {
            // The item is fetched once and reused for the three text fields.
            SystemInfos message = data.get(position);
            holder.text_title.setText(message.getTitle());
            // The string from getAddtime is shown as given, with no formatting here.
            holder.text_time.setText(message.getAddtime());
            holder.text_content.setText(message.getContent());
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ll_ll)
        LinearLayout ll_ll;
        @InjectView(R.id.text_title)
        TextView text_title;
        @InjectView(R.id.text_time)
        TextView text_time;
        @InjectView(R.id.text_content)
        TextView text_content;
        /**
         * ButterKnife.inject fills all four fields from the row view, so they are set before any
         * bind.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
