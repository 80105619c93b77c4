/*
 * Lists place search results, one map SDK PoiInfo per row. Each row shows the place name, the
 * address when one exists, and an image only on the first row. Tapping a row passes action code 1
 * and that PoiInfo to the OnItemClick supplied through setOnItemClick. Until one is supplied, taps
 * do nothing.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.callback.OnItemClick;

import java.util.List;

public class POIAdapter extends MyBaseAdapter<PoiInfo, POIAdapter.ViewHolder> {

    public POIAdapter(Activity context, List<PoiInfo> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // The layout is inflated with a null parent, so its root layout parameters are not
        // resolved against a parent here.
        return new ViewHolder(mInflater.inflate(R.layout.item_poi, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // A null or empty result list binds nothing.
        if (data == null || data.size() <= 0) {
            return;
        }
        // Kept final so the row's click listener captures this exact PoiInfo.
        final PoiInfo bean = data.get(position);

        holder.place.setText(bean.getName());
        // A null address hides the second line (GONE) so the row shrinks. An empty, non-null
        // address still shows an empty line.
        if (bean.getAddress() != null) {
            holder.place1.setText(bean.getAddress());
            holder.place1.setVisibility(View.VISIBLE);
        } else {
            holder.place1.setVisibility(View.GONE);
        }

        // Only the first result shows the image. Other rows use INVISIBLE rather than GONE, so the
        // image's space is kept and the text lines up across rows. Both branches run because
        // holders are reused.
        if (position == 0) {
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.INVISIBLE);
        }
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(1, bean);
                }
            }
        });
    }

    /**
     * Read at tap time, so it may be set before or after the rows are bound.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ll)
        LinearLayout ll;
        @InjectView(R.id.image)
        ImageView image;
        @InjectView(R.id.place1)
        TextView place1;
        @InjectView(R.id.place)
        TextView place;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
