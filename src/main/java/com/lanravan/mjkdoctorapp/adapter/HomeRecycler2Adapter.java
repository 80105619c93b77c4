/*
 * Renders HomeZiXunInfo items in item_demo1 rows that hold two panels: an article panel (re) and a
 * video panel (re1) with an inline JZVideoPlayerStandard. isVideo chooses which panel is shown.
 * Every bind also prepares the player with the item's sfile and its simg thumbnail. Taps on re3 go
 * to the OnItemClick listener with code 1; ZiXunListActivity sets that listener.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.HomeZiXunInfo;
import com.lanravan.mjkdoctorapp.callback.OnItemClick;

import java.util.List;

public class HomeRecycler2Adapter extends MyBaseAdapter<HomeZiXunInfo, HomeRecycler2Adapter.ViewHolder> {

    private OnItemClick onItemClick;

    public HomeRecycler2Adapter(Activity activity, List data) {
        super(activity, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        View view = mInflater.inflate(R.layout.item_demo1, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        // Only an isVideo of exactly "1" selects the video panel. Any other value, including null,
        // shows the article panel with its Fresco image.
        if (TextUtils.equals(data.get(position).getIsVideo(), "1")) {
            holder.re.setVisibility(View.GONE);
            holder.re1.setVisibility(View.VISIBLE);
            holder.name1.setText(data.get(position).getTitle());
            holder.time1.setText(data.get(position).getDescs());
        } else {
            holder.re.setVisibility(View.VISIBLE);
            holder.re1.setVisibility(View.GONE);
            holder.image.setImageURI(data.get(position).getSimg());
            holder.name.setText(data.get(position).getTitle());
            holder.time.setText(data.get(position).getDescs());
        }
        // The click reads data.get(position) when the tap happens, so it returns whatever item
        // sits at that index then.
        holder.re3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(1, data.get(position));
                }
            }
        });


        // The player is set up for every row, including article rows whose video panel is hidden.
        // Its thumbnail is loaded by Glide from the same simg URL that the article image uses.
        holder.videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.videoplayer.setVideoImageDisplayType(1);
        holder.videoplayer.setUp(data.get(position).getSfile(), 0, "");
        Glide.with(context).load(data.get(position).getSimg()).into(holder.videoplayer.thumbImageView);
        // INVISIBLE rather than GONE, so the button's space in the player's layout is kept.
        holder.videoplayer.fullscreenButton.setVisibility(View.INVISIBLE);
    }

    /**
     * releaseAllVideos is static and stops every JZ player in the process, not only this list's.
     * getViewHolder inflates a fresh row on each call.
     */
    public void stopVideo() {
        JZVideoPlayerStandard vp = getViewHolder().videoplayer;
        JZVideoPlayerStandard.releaseAllVideos();
    }

    /**
     * Public and static, unlike the other adapters' holders; fields are injected in the
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.image)
        SimpleDraweeView image;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.image1)
        SimpleDraweeView image1;
        @InjectView(R.id.videoplayer)
        JZVideoPlayerStandard videoplayer;
        @InjectView(R.id.re)
        RelativeLayout re;
        @InjectView(R.id.name1)
        TextView name1;
        @InjectView(R.id.time1)
        TextView time1;
        @InjectView(R.id.re1)
        RelativeLayout re1;
        @InjectView(R.id.start)
        ImageView start;
        @InjectView(R.id.re3)
        RelativeLayout re3;


        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
