/*
 * Lists ShaiInfo goods with price, name and thumbnail, and shows one of two action labels per row
 * depending on the item's comment flag. Taps on those labels go to the OnItemClick listener with
 * code 1 for pingjia_no and code 2 for pingjia_can, together with the item at the row's position.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.ShaiInfo;
import com.lanravan.mjkdoctorapp.callback.OnItemClick;

import java.util.List;

public class ShaiDanListAdapter extends MyBaseAdapter<ShaiInfo, ShaiDanListAdapter.ViewHolder> {
    /**
     * Left null until setOnItemClick is called; the click handlers check it, so taps before then
     * do nothing.
     */
    private OnItemClick onItemClick;

    public ShaiDanListAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        View contentView = mInflater.inflate(R.layout.shai_list_item, null);
        return new ViewHolder(contentView);
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        // With null or empty data, no view is updated and no listener is attached.
        if (data != null && data.size() > 0) {
            holder.mHomePrice.setText(data.get(position).getGoodsPrice());
            holder.mHomeTitle.setText(data.get(position).getGoodsName());
            // The thumbnail string is handed to SimpleDraweeView, which loads it as an image URI.
            holder.mShopImg.setImageURI(data.get(position).getGoodsThumb());
            // Only a flag of exactly "0" shows pingjia_can; any other value, null included, shows
            // pingjia_no instead. Both visibilities are set each time because recycled rows keep
            // their last state.
            if(TextUtils.equals(data.get(position).getIsCommet(),"0")){
                holder.pingjia_can.setVisibility(View.VISIBLE);
                holder.pingjia_no.setVisibility(View.GONE);
            }else {
                holder.pingjia_no.setVisibility(View.VISIBLE);
                holder.pingjia_can.setVisibility(View.GONE);
            }
            // Reads data.get(position) when tapped rather than capturing the item at bind time.
            holder.pingjia_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClick!=null)
                        onItemClick.onItemClick(1,data.get(position));
                }
            });
            holder.pingjia_can.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick!=null)
                        onItemClick.onItemClick(2,data.get(position));
                }
            });

        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.mHomePrice)
        TextView mHomePrice;
        @InjectView(R.id.mHomeTitle)
        TextView mHomeTitle;
        @InjectView(R.id.mShopImg)
        SimpleDraweeView mShopImg;
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.re)
        RelativeLayout re;
        @InjectView(R.id.pingjia_can)
        TextView pingjia_can;
        @InjectView(R.id.pingjia_no)
        TextView pingjia_no;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
