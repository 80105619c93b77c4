/*
 * Shows local PhotoInfo pictures as tiles in item_comment1_image rows. Each tile is sized to a
 * third of the screen width and loaded from the device file path through Universal Image Loader.
 * One placeholder drawable covers loading, failure and empty paths.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanravan.mjkdoctorapp.R;

import java.util.List;

public class CommentImage1Adapter extends MyBaseAdapter<PhotoInfo, CommentImage1Adapter.ViewHolder> {


    public CommentImage1Adapter(Activity activity, List data) {
        super(activity, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        View view = mInflater.inflate(R.layout.item_comment1_image, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // A new LayoutParams is set on each bind, so the tile's width follows the current display
        // width even after the holder is recycled.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Integer division of the display width, e.g. 1080 px gives 360 px and 1000 px gives 333
        // px; the height still wraps content. context must be an Activity for getWindowManager.
        params.width = context.getWindowManager().getDefaultDisplay().getWidth()/3;
        holder.mHomeHeadLL.setLayoutParams(params);
        // The same placeholder drawable is used while loading, on failure and for an empty URI.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.ic_gf_default_photo)
                .showImageForEmptyUri(R.drawable.ic_gf_default_photo)
                .showImageOnLoading(R.drawable.ic_gf_default_photo).build();
        // With null or empty data, only the tile width is set and no image request is made.
        if (data != null && data.size() > 0) {
            // The URI is formed by prefixing "file:/" to the stored photo path.
            ImageLoader.getInstance().displayImage("file:/"+data.get(position).getPhotoPath(),
                   holder.mShopImg,options);
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.mShopImg)
        ImageView mShopImg;
        @InjectView(R.id.mHomeHeadLL)
        LinearLayout mHomeHeadLL;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

}
