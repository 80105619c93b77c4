/*
 * Generic RecyclerView adapter that owns the row list and the tap wiring for its subclasses.
 * onCreateViewHolder gets a holder from getViewHolder and sizes it, and onBindViewHolder wires
 * click and long-click to the two listener fields, then delegates to onBindViewHolder_. The list
 * methods change data in place and call notifyDataSetChanged. The list passed in is kept by
 * reference, so it is shared with the caller.
 */
package com.lanravan.mjkdoctorapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the rows in data, makes holders through getViewHolder, binds
 * them through onBindViewHolder_ and reports row taps to the listeners set here.
 */
public abstract class MyBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Activity context;
    protected List<T> data;
    protected LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener onItemClickListener;
    private OnRecyclerViewItemLongClickListener onItemLongClickListener;

    public MyBaseAdapter(Activity context, List<T> data) {
        this.context = context;
        // A null list becomes an empty one, so data starts non-null and the methods below use it
        // directly.
        this.data = data == null ? new ArrayList<T>() : data;
        this.mInflater = LayoutInflater.from(context);
    }

    protected abstract VH getViewHolder();

    protected abstract void onBindViewHolder_(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = getViewHolder();
        // The subclasses inflate with a null parent, which drops the layout root's params, so
        // full-width, wrap-height params are set here.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // Listeners are set on every bind and capture this bind's position. They are set before
        // onBindViewHolder_ runs, so a subclass may replace them.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, data, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener == null) {
                    // Returning false when no listener is set lets the press go on to normal
                    // handling; returning true marks it consumed.
                    return false;
                }
                onItemLongClickListener.onItemClick(v, data, position);
                return true;
            }
        });
        onBindViewHolder_(holder, position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /** Adds a page of rows at the end. */
    public void append(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        // Notifies even when list is null.
        notifyDataSetChanged();
    }

    /** Replaces all rows. */
    public void appendAll(List<T> list) {
        // Copying first matters when list is data itself. Without the copy, data.clear() would
        // empty the source before append adds it back, leaving no rows.
        List<T> rows = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        data.clear();
        append(rows);
    }

    public void appendOne(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /**
     * Both listeners get the whole list and the bound position, so the tapped row is
     * data.get(position).
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, List data, int position);
    }

    public interface OnRecyclerViewItemLongClickListener {
        void onItemClick(View view, List data, int position);
    }
}
