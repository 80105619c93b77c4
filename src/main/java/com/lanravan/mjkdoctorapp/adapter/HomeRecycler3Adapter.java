package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.view.View;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.HuanInfo;

import java.util.List;

/**
 * Patient record rows (the patient, the phone, the project and the record's time), shown like the
 * home tab's work reminders.
 */
public class HomeRecycler3Adapter extends MyBaseAdapter<HuanInfo, HomeRecycler1Adapter.ViewHolder> {

    public HomeRecycler3Adapter(Activity activity, List data) {
        super(activity, data);
    }

    @Override
    protected HomeRecycler1Adapter.ViewHolder getViewHolder() {
        View view = mInflater.inflate(R.layout.item_tixing, null);
        return new HomeRecycler1Adapter.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder_(HomeRecycler1Adapter.ViewHolder holder, int position) {
        HomeRecycler1Adapter.bind(holder, data.get(position));
    }
}
