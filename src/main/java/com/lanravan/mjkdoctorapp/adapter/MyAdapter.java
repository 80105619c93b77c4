package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * The rows of a list whose content lives in its header views: plain empty rows.
 */
public class MyAdapter extends MyBaseAdapter<Object, MyAdapter.ViewHolder> {
    public MyAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        return new ViewHolder(new View(context));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }
}
