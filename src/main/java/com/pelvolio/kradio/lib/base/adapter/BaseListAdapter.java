/*
 * RecyclerView adapter that holds a list of T, inflates the layout a subclass picks for each view
 * type, and binds each holder through ItemBinder. Subclasses supply getLayoutId and
 * createViewHolder, and every holder they return must implement ItemBinder, because binding and
 * recycling cast to it. Items can be set without any notification, replaced, appended or cleared.
 */
package com.pelvolio.kradio.lib.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class BaseListAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setItems or the first append; getItemCount reports zero in that state.
     */
    private ArrayList<T> items;

    private LayoutInflater inflater;

    public BaseListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    protected abstract int getLayoutId(int viewType);
    protected abstract V createViewHolder(View view, int viewType);

    /**
     * Keeps the caller's own list and sends no change notification; later replace and clear calls
     * change that same list.
     */
    public void setItems(ArrayList<T> items){
        this.items = items;
    }

    public ArrayList<T> getItems() {

        return items;
    }

    /**
     * Null or empty input leaves everything unchanged, so clearItems is the way to empty the list.
     */
    public void replaceItems(ArrayList<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (this.items != null && !this.items.isEmpty()) {
            // 清空原先数据
            this.items.clear();
        }
        // 添加新数据
        this.appendItems(items);

        // 刷新
        this.notifyDataSetChanged();
    }

    public void insertItems(ArrayList<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Insertion starts at the old size: with 3 items, adding 2 notifies the range (3, 2).
        int position = 0;
        if (this.items != null && (this.items.size() != 0)) {
            position = this.items.size();
        }
        appendItems(items);
        this.notifyItemRangeInserted(position, items.size());
    }

    public void clearItems() {
        if (items != null && !items.isEmpty()) {
            items.clear();
        }
        this.notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        Log.i("BaseAdapter", " " + getClass().getSimpleName());
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = inflater.inflate(getLayoutId(viewType), parent, false);
        holder = createViewHolder(view, viewType);
        return (V) holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        // Throws ClassCastException unless the holder implements ItemBinder.
        ItemBinder<T> binder = (ItemBinder<T>) holder;
        binder.bind(item, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ItemBinder<T> binder = (ItemBinder<T>) holder;
        binder.unbind(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id shifts when items before it are added or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        if (this.items == null){
            return 0;
        }
        return items.size();
    }

    private void appendItems(ArrayList<T> items) {
        int size = items.size();
        if (this.items == null) {
            this.items = new ArrayList<>(size);
        }
        this.items.addAll(items);
    }
}
