/*
 * Binds TixingBean.ListBean rows into the item_tixing layout with HomeRecycler1Adapter's holder
 * and bind, as InformationAdapter does for HuanInfo.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.view.View;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.TixingBean;

import java.util.List;

/**
 * The rows of the work reminder list, shown like the home tab's reminders.
 */
public class TixingAdapter extends MyBaseAdapter<TixingBean.ListBean, HomeRecycler1Adapter.ViewHolder> {

    public TixingAdapter(Activity activity, List data) {
        super(activity, data);
    }

    @Override
    protected HomeRecycler1Adapter.ViewHolder getViewHolder() {
        View view = mInflater.inflate(R.layout.item_tixing, null);
        return new HomeRecycler1Adapter.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder_(HomeRecycler1Adapter.ViewHolder holder, int position) {
        // No click listener is set here, so taps reach MyBaseAdapter's listeners.
        HomeRecycler1Adapter.bind(holder, data.get(position));
    }
}
