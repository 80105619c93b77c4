/*
 * Shows TuiShareInfo entries in a RecyclerView, one item_share row per entry with avatar, user
 * name, mobile number and earnings. MyBaseAdapter supplies mInflater and the data list and calls
 * the two hooks here to create and bind rows. The nested ViewHolder gets its views through
 * ButterKnife when it is built.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.TuiShareInfo;
import com.lanravan.mjkdoctorapp.callback.OnItemClick;

import java.util.List;

public class shareAdapter extends MyBaseAdapter<TuiShareInfo,shareAdapter.ViewHolder> {
    private OnItemClick onItemClick;
    public shareAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // The row is inflated with no parent, so it starts detached until the RecyclerView
        // attaches it.
        return new ViewHolder(mInflater.inflate(R.layout.item_share,null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        // Binding is skipped when the list is null or empty; otherwise position must be a valid
        // index into data.
        if(data!=null&&data.size()>0){
            holder.mMineHeadImg.setImageURI(data.get(position).getFaces());
            holder.textView.setText(data.get(position).getUserName());
            holder.textView1.setText(data.get(position).getMobile());
            // The amount is concatenated unformatted, so a money value of 12.5 shows as 收益12.5元.
            holder.textView2.setText("收益"+data.get(position).getMoney()+"元");
        }
    }



    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.mMineHeadImg)
        SimpleDraweeView mMineHeadImg;
        @InjectView(R.id.textView2)
        TextView textView2;
        @InjectView(R.id.ll)
        LinearLayout ll;
        @InjectView(R.id.textView)
        TextView textView;
        @InjectView(R.id.textView1)
        TextView textView1;
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
