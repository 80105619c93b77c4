/*
 * Shows a list of comments, each with avatar, name, time, text and an optional grid of image
 * thumbnails, plus a header on the first row with a total count and a positive rate. setTitle
 * stores those two header values and onBindViewHolder_ reads them only at position 0, so setTitle
 * needs to run before that row binds. For rows with images, a fresh grid adapter builds rounded
 * square cells loaded by Glide. Tapping a cell opens ImagePagerActivity over the same image list
 * at the tapped index.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.bumptech.glide.Glide;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.ConmmentInfo;
import com.lanravan.mjkdoctorapp.utils.DpToPxUtils;
import com.lanravan.mjkdoctorapp.utils.ScreenUtil;
import com.lanravan.mjkdoctorapp.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class TalkAdapter extends MyBaseAdapter<ConmmentInfo.CommentsBean, TalkAdapter.ViewHolder>{

    /**
     * Header values set by setTitle; until then they are 0 and null, and the header reads "0条评价"
     * and "(好评率null)".
     */
    private int totalPage;
    private String rankRate;

    public TalkAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected TalkAdapter.ViewHolder getViewHolder() {
        // Inflating with a null parent drops the root layout's own layout_ attributes.
        return new TalkAdapter.ViewHolder(mInflater.inflate(R.layout.item_talk, null));
    }

    @Override
    protected void onBindViewHolder_(TalkAdapter.ViewHolder holder, final int position) {
        // The header is shown only on row 0 and explicitly hidden elsewhere, because a recycled
        // holder may come from row 0; e.g. totalPage 12 and rankRate "98%" give "12条评价" and
        // "(好评率98%)".
        if (position==0){
            holder.ll.setVisibility(View.VISIBLE);
            holder.ping_text.setText(totalPage+"条评价");
            holder.ping_num.setText("(好评率"+rankRate+")");
        }else {
            holder.ll.setVisibility(View.GONE);
        }
        holder.conmment.setText(data.get(position).getContent());
        holder.name.setText(data.get(position).getUserName());
        holder.time.setText(data.get(position).getAddTime());
        holder.headImage.setImageURI(data.get(position).getUserFaces());
        // The cast requires getImages to return an ArrayList or null; the list is final so the
        // grid adapter and click listener below can read it.
        final ArrayList<String> images= (ArrayList<String>) data.get(position).getImages();
        // Null and empty both hide the grid; the else branch must set VISIBLE again because a
        // recycled holder may have been hidden.
        if (images == null || images.size()==0){
            holder.gridview.setVisibility(View.GONE);
        }else {
            holder.gridview.setVisibility(View.VISIBLE);
            // A new adapter and click listener are attached on every bind, replacing those of the
            // row this holder showed before.
            holder.gridview.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return images.size();
                }

                @Override
                public Object getItem(int position) {
                    return images.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    SimpleDraweeView simpleDraweeView;
                    if (convertView==null) {
                        simpleDraweeView = new SimpleDraweeView(context);
                        // Each cell is a square one third of (screen width minus 20dp); with a
                        // 1080 px screen and 60 px for 20dp, each side is (1080 - 60) / 3 = 340
                        // px.
                        simpleDraweeView.setLayoutParams(new AbsListView.LayoutParams((ScreenUtil.getScreenWidth(context) - DpToPxUtils.dp2px(context,20))/3,
                                (ScreenUtil.getScreenWidth(context) - DpToPxUtils.dp2px(context,20))/3));
                        simpleDraweeView.setPadding(10, 10, 10, 10);
                    }else {
                        simpleDraweeView= (SimpleDraweeView) convertView;

                    }
                    // Background, rounded hierarchy and scale type are reset on every call, for
                    // new and recycled cells alike.
                    simpleDraweeView.setBackgroundResource(R.mipmap.magican_home_article_placeholder);
                    RoundingParams roundingParams = new RoundingParams();
                    roundingParams.setCornersRadii(10,10,10,10);
                    GenericDraweeHierarchy genericDraweeHierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                            .setRoundingParams(roundingParams).build();
                    simpleDraweeView.setHierarchy(genericDraweeHierarchy);
                    simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(context).load(images.get(position)).into(simpleDraweeView);
                    return simpleDraweeView;
                }
            });
            holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int imagePosition, long id) {
                    PictureConfig config = new PictureConfig.Builder()
                            .setListData(images)
                            .setPosition(imagePosition)
                            .setDownloadPath("pictureviewer")
                            .setIsShowNumber(true)
                            .setPlacrHolder(R.mipmap.magican_shop_commodity_placeholder)
                            .build();
                    ImagePagerActivity.startActivity(context, config);
                }
            });

        }
    }
    /**
     * Only stores the values; a row 0 already on screen keeps its old header until it is bound
     * again.
     */
    public void setTitle(int totalPage,String rankRate){
        this.totalPage = totalPage;
        this.rankRate = rankRate;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ll)
        LinearLayout ll;
        @InjectView(R.id.head_image)
        SimpleDraweeView headImage;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.conmment)
        TextView conmment;
        @InjectView(R.id.ping_num)
        TextView ping_num;
        @InjectView(R.id.ping_text)
        TextView ping_text;
        @InjectView(R.id.gridview)
        MyGridView gridview;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
