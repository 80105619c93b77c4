/*
 * Binds the home tab's work-reminder rows, which show the patient, phone, project and last
 * treatment time. getViewHolder inflates item_tixing. The static bind and the package-visible
 * ViewHolder are shared, so HomeRecycler3Adapter fills its rows with the same code.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.HomeInfo;
import com.lanravan.mjkdoctorapp.bean.HuanInfo;

import java.util.List;

/**
 * The work reminders of the home tab: the patient, the phone, the project and the last record's
 * time. TixingAdapter shows its rows the same way.
 */
public class HomeRecycler1Adapter extends MyBaseAdapter<HomeInfo.ListBean, HomeRecycler1Adapter.ViewHolder> {

    public HomeRecycler1Adapter(Activity activity, List data) {
        super(activity, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        View view = mInflater.inflate(R.layout.item_tixing, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // A HomeInfo.ListBean is passed where bind expects a HuanInfo, so each row item has to be
        // a HuanInfo.
        bind(holder, data.get(position));
    }

    /**
     * Only text is set. Missing values show up as "null" after the "病情：" and "上次理疗：" labels.
     */
    static void bind(ViewHolder holder, HuanInfo info) {
        holder.name.setText(info.getUname());
        holder.phone.setText(info.getMobile());
        holder.protect.setText("病情：" + info.getProject());
        holder.time.setText("上次理疗：" + info.getAddtime());
    }

    /**
     * Package-visible and static, so other adapters in this package can create and fill it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView phone;
        TextView protect;
        TextView time;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            phone = (TextView) view.findViewById(R.id.phone);
            protect = (TextView) view.findViewById(R.id.protect);
            time = (TextView) view.findViewById(R.id.time);
        }
    }
}
