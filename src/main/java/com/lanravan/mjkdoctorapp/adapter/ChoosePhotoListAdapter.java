/*
 * Feeds picked gallery photos to a ListView-style adapter, showing each one from its local file
 * path in a SimpleDraweeView.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;

import java.util.List;

/**
 * The picked photos in a row (a HorizontalListView), each shown from its local file.
 */
public class ChoosePhotoListAdapter extends BaseAdapter {
    private List<PhotoInfo> list;
    private LayoutInflater mInflater;

    public ChoosePhotoListAdapter(Activity activity, List<PhotoInfo> list) {
        this.list = list;
        this.mInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // Expects a non-null list, since size() is called directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled: a new row is inflated only when there is no old view to reuse.
            convertView = mInflater.inflate(R.layout.item_choose_photo, parent, false);
        }
        // The image view is looked up again on each call, because no view holder is kept.
        SimpleDraweeView image = (SimpleDraweeView) convertView.findViewById(R.id.image);
        image.setImageURI("file://" + list.get(position).getPhotoPath());
        return convertView;
    }
}
