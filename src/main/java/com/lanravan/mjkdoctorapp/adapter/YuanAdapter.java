/*
 * Binds each YuanInfo.ListBean to an item_yuan_shen row. The Fresco avatar comes from its faces
 * URL, and the row shows the uname, the mobile and the getExtend2Name value in the text view.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.YuanInfo;

import java.util.List;

/**
 * Lists the institution's staff with avatar, name, phone and certificate category, in the rows of
 * the staff applications. Taps and long presses go to the listeners of MyBaseAdapter.
 */
public class YuanAdapter extends MyBaseAdapter<YuanInfo.ListBean, YuanAdapter.ViewHolder> {

    public YuanAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected YuanAdapter.ViewHolder getViewHolder() {
        return new YuanAdapter.ViewHolder(mInflater.inflate(R.layout.item_yuan_shen, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, int position) {
        if (data != null && data.size() > 0) {
            YuanInfo.ListBean bean = data.get(position);
            // The holder's fields are found by view id, so text holds the getExtend2Name value and
            // name holds uname. Renaming layout ids means updating the finds in the holder.
            holder.name.setText(bean.getUname());
            holder.phone.setText(bean.getMobile());
            holder.text.setText(bean.getExtend2Name());
            // The avatar loads from the faces URL string through Fresco and may arrive after the
            // text.
            holder.mMineHeadImg.setImageURI(bean.getFaces());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mMineHeadImg;
        TextView text;
        TextView phone;
        TextView name;

        ViewHolder(View view) {
            super(view);
            // Each find must match an id in item_yuan_shen; a missing id leaves the field null,
            // and binding it then throws.
            mMineHeadImg = (SimpleDraweeView) view.findViewById(R.id.mMineHeadImg);
            text = (TextView) view.findViewById(R.id.text);
            phone = (TextView) view.findViewById(R.id.phone);
            name = (TextView) view.findViewById(R.id.name);
        }
    }
}
