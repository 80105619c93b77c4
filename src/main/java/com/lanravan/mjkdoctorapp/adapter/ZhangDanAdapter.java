/*
 * Lists account log entries with description, time and amount, and prefixes "+" to the amount when
 * the entry's type is "1". Tapping a row's re container calls the stored OnItemClick with code 1
 * and that row's LogsBean. The callback is read at click time, so setOnItemClick can come before
 * or after binding.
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

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.bean.ZhangInfo;
import com.lanravan.mjkdoctorapp.callback.OnItemClick;

import java.util.List;

public class ZhangDanAdapter extends MyBaseAdapter<ZhangInfo.LogsBean, ZhangDanAdapter.ViewHolder> {

    private OnItemClick onItemClick;

    public ZhangDanAdapter(Activity context, List data) {
        super(context, data);
    }

    @Override
    protected ZhangDanAdapter.ViewHolder getViewHolder() {
        return new ZhangDanAdapter.ViewHolder(mInflater.inflate(R.layout.item_zhangdan, null));
    }

    @Override
    protected void onBindViewHolder_(ZhangDanAdapter.ViewHolder holder, int position) {
        // Binding is skipped for a null or empty list.
        if (data != null && data.size() > 0) {
            final ZhangInfo.LogsBean bean=data.get(position);
            // TextUtils.equals accepts null, so a null type takes the else branch; e.g. money
            // "20.00" with type "1" shows "+20.00", and any other type shows "20.00" unchanged.
            if (TextUtils.equals("1",bean.getIsType())){
                holder.money.setText("+"+bean.getMoney());
            }else {
                holder.money.setText(bean.getMoney());
            }
            holder.name.setText(bean.getChangeDesc());
            holder.time.setText(bean.getChangeTime());
            // A new listener on each bind carries this row's bean, replacing the one from the
            // holder's previous row.
            holder.re.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick!=null){
                        onItemClick.onItemClick(1,bean);
                    }
                }
            });

        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.money)
        TextView money;
        @InjectView(R.id.re)
        RelativeLayout re;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
