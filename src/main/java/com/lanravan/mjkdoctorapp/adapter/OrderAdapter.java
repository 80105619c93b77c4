/*
 * Shows a list of orders, one card per OrderList entry, with its number, status name, item count,
 * total and a nested vertical list of the order's goods. onBindViewHolder_ fills the card and
 * picks which action buttons are visible from the order's status string. It wires each button to
 * one shared OnItemClick with a fixed action code and the order. Button taps reach nothing until
 * setOnItemClick has supplied a callback. Tapping any good in the nested list opens
 * OrderInforActivity for the whole order.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.activity.OrderInforActivity;
import com.lanravan.mjkdoctorapp.bean.OrderList;
import com.lanravan.mjkdoctorapp.callback.OnItemClick;

import java.util.List;

public class OrderAdapter extends MyBaseAdapter<OrderList, OrderAdapter.ViewHolder> {

    public OrderAdapter(Activity context, List<OrderList> data) {
        super(context, data);
    }

    @Override
    protected OrderAdapter.ViewHolder getViewHolder() {
        // The layout is inflated with no parent, so the row root is not attached here and its root
        // layout parameters are not resolved against a parent.
        return new OrderAdapter.ViewHolder(mInflater.inflate(R.layout.item_order, null));
    }

    @Override
    protected void onBindViewHolder_(ViewHolder holder, final int position) {
        // A null or empty list binds nothing and leaves the holder's views as they were.
        if (data == null || data.size() == 0) {
            return;
        }
        // Held in a final local so the anonymous listeners below can capture it; every listener on
        // this card then reports this same order object.
        final OrderList orderList=data.get(position);
        // The label and suffix texts are joined by string concatenation; for example, a count of 3
        // becomes the fixed prefix, then 3, then the fixed suffix. A null getter result would
        // appear as the text null.
        holder.orderNum.setText("订单编号："+data.get(position).getOrderSn());
        holder.state.setText(data.get(position).getOrderStatusName());
        holder.shopNum.setText("共"+data.get(position).getNumbers()+"件商品");
        holder.allPrice.setText("合计:"+data.get(position).getOrderAmount());

        // A new single-column vertical layout manager and a new goods adapter are built on every
        // bind, so a recycled card never keeps the goods of the order it showed before.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        holder.recyclerview.setLayoutManager(layoutManager);
        List<OrderList.GoodsBean> goods = data.get(position).getGoods();
        final OrderListitemAdapter adapter = new OrderListitemAdapter(context, goods);
        holder.recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List dataBeans, int position) {
                Intent intent = new Intent(context, OrderInforActivity.class);
                intent.putExtra("orderId", orderList.getOrderId());
                context.startActivity(intent);
            }
        });
        // Each case sets all six action views explicitly because holders are reused across orders.
        // A status other than "1" to "5" changes no visibility, so the card keeps whatever buttons
        // it last showed. A null status throws when switched on.
        switch (data.get(position).getOrderStatus()) {
            // Status "1" shows only canleOrder and payOrder.
            case "1":
                holder.waitOrder.setVisibility(View.GONE);
                holder.delectOrder.setVisibility(View.GONE);
                holder.canleOrder.setVisibility(View.VISIBLE);
                holder.payOrder.setVisibility(View.VISIBLE);
                holder.pingjia.setVisibility(View.GONE);
                holder.getshopOrder.setVisibility(View.GONE);
                break;
            // Status "2" shows only waitOrder, which gets no click listener in this method.
            case "2":
                holder.canleOrder.setVisibility(View.GONE);
                holder.payOrder.setVisibility(View.GONE);
                holder.waitOrder.setVisibility(View.VISIBLE);
                holder.getshopOrder.setVisibility(View.GONE);
                holder.delectOrder.setVisibility(View.GONE);
                holder.pingjia.setVisibility(View.GONE);
                break;
            // Status "3" shows only getshopOrder.
            case "3":
                holder.getshopOrder.setVisibility(View.VISIBLE);
                holder.canleOrder.setVisibility(View.GONE);
                holder.payOrder.setVisibility(View.GONE);
                holder.waitOrder.setVisibility(View.GONE);
                holder.delectOrder.setVisibility(View.GONE);
                holder.pingjia.setVisibility(View.GONE);
                break;
            // Status "4" shows only pingjia.
            case "4":
                holder.pingjia.setVisibility(View.VISIBLE);
                holder.canleOrder.setVisibility(View.GONE);
                holder.payOrder.setVisibility(View.GONE);
                holder.waitOrder.setVisibility(View.GONE);
                holder.delectOrder.setVisibility(View.GONE);
                holder.getshopOrder.setVisibility(View.GONE);
                break;
            // Status "5" shows only delectOrder.
            case "5":
                holder.pingjia.setVisibility(View.GONE);
                holder.canleOrder.setVisibility(View.GONE);
                holder.payOrder.setVisibility(View.GONE);
                holder.waitOrder.setVisibility(View.GONE);
                holder.delectOrder.setVisibility(View.VISIBLE);
                holder.getshopOrder.setVisibility(View.GONE);
                break;
        }
        // Action codes sent to the callback are canleOrder 1, delectOrder 2, payOrder 3,
        // getshopOrder 4 and pingjia 5. Listeners are attached to every button whatever the
        // status, but a GONE view receives no taps.
        holder.canleOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(1, orderList);
                }
            }
        });
        holder.delectOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(2, orderList);
                }
            }
        });
        holder.payOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(3, orderList);
                }
            }
        });
        holder.getshopOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(4, orderList);
                }
            }
        });
        holder.pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(5, orderList);
                }
            }
        });


    }

    /**
     * The single receiver for every button action on every card. It is read when a tap happens,
     * not when the card binds, so setting it after binding still takes effect.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * The field names and types here must match what OrderAdapter$ViewHolder$$ViewInjector
     * assigns, because ButterKnife.inject fills them through that class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.order_num)
        TextView orderNum;
        @InjectView(R.id.state)
        TextView state;
        @InjectView(R.id.ll)
        LinearLayout ll;
        @InjectView(R.id.recyclerview)
        RecyclerView recyclerview;
        @InjectView(R.id.shop_num)
        TextView shopNum;
        @InjectView(R.id.all_price)
        TextView allPrice;
        @InjectView(R.id.getshop_order)
        TextView getshopOrder;
        @InjectView(R.id.wait_order)
        TextView waitOrder;
        @InjectView(R.id.canle_order)
        TextView canleOrder;
        @InjectView(R.id.delect_order)
        TextView delectOrder;
        @InjectView(R.id.pay_order)
        TextView payOrder;
        @InjectView(R.id.pingjia)
        TextView pingjia;

        ViewHolder(View view) {
            super(view);
            // Fills every annotated field from the row view during construction, so all of them
            // are set before any bind reads them.
            ButterKnife.inject(this, view);
        }
    }
}
