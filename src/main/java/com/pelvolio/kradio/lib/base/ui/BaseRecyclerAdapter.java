/*
 * Generic RecyclerView adapter over a mutable list. Subclasses supply view holders through
 * getViewHolder, and each position is bound by passing its item to the holder's setupData. A
 * holder click becomes an OnItemClickListener call that carries the item looked up at that
 * position. The mutating helpers change the list and then fire the matching notify call, so the
 * list should be changed only through them.
 */
package com.pelvolio.kradio.lib.base.ui;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    /**
     * The list given to the constructor or to setDataList is held directly, so outside changes to
     * it show up without any notify call.
     */
    protected List<T> mDataList;
    /**
     * Holds only the most recently created holder, overwritten on each onCreateViewHolder call.
     */
    protected BaseViewHolder<T> mViewHolder;
    private OnItemClickListener<T> mItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, int viewType, T item, int position);
    }

    private static final String TAG = "AdapterName";

    public BaseRecyclerAdapter(List<T> list) {
        if (list == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList = list;
        }
        Log.i(TAG, " "+getClass().getSimpleName()+" =======>> "+getClass().getSimpleName());
    }

    public BaseRecyclerAdapter() {
        mDataList = new ArrayList<>();
        Log.i(TAG, " "+getClass().getSimpleName()+" =======>> "+getClass().getSimpleName());
    }

    protected abstract BaseViewHolder<T> getViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        mViewHolder = getViewHolder(parent, viewType);
        mViewHolder.setOnViewHolderClickListener((view, position) -> {
            if (mItemClickListener != null) {
                T item = null;
                // An out-of-range position, or a null item in the list, produces no callback.
                if(position >= 0 && position < mDataList.size()) {
                    item = mDataList.get(position);
                }
                if (item != null) {
                    mItemClickListener.onItemClick(view, viewType, item, position);
                }
            }
        });
        return mViewHolder;
    }

    /**
     * Falls back to getItemView when the layout resource is not found. The default getItemView
     * returns null, so subclasses that rely on this fallback must override it.
     */
    protected View inflate(ViewGroup parent, int layoutId, int itemType) {
        View v;
        try {
            v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        } catch (Resources.NotFoundException e) {
            v = getItemView(itemType);
        }
        return v;
    }

    protected View getItemView(int viewType) {
        return null;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        holder.setupData(mDataList.get(position), position);
    }
    public void setDataList(List<T> list) {
        mDataList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addDataList(List<T> list) {
        addDataList(mDataList.size(), list);
    }

    /**
     * list must be non-null. For example, with 3 items, adding 2 at pos 1 moves the old items 1
     * and 2 to 3 and 4 and notifies the range (1, 2).
     */
    public void addDataList(int pos, List<T> list) {
        mDataList.addAll(pos, list);
        notifyItemRangeInserted(pos, list.size());
    }

    public void addData(T t) {
        mDataList.add(t);
        // After an add to a list of 4, the size is 5 and the new item is notified at index 4.
        notifyItemRangeInserted(mDataList.size() - 1, 1);
    }

    public void addDataAtFirst(T t) {

        mDataList.add(0, t);
        notifyItemRangeInserted(0 , 1);
    }

    public T getItemData(int position) {
        if (0 <= position && position < getItemCount()) {
            return mDataList.get(position);
        }
        return null;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void removeData(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        // A fresh list is assigned instead of clearing the old one, so a list handed in from
        // outside keeps its contents.
        mDataList = new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * 释放RecyclerView中所有的ViewHolder
     * @param dataRegister 需要释放ViewHolder的RecyclerView对象
     */
    public void releaseAllHolder(RecyclerView dataRegister){
        if(null == dataRegister){
            return;
        }
        // Only holders currently attached as children are released; recycled or cached holders are
        // not visited.
        for(int i = dataRegister.getChildCount()-1; i >= 0; i--){
            RecyclerView.ViewHolder holder = dataRegister.getChildViewHolder(dataRegister.getChildAt(i));
            if(null != holder && holder instanceof BaseViewHolder){
                ((BaseViewHolder) holder).onRelease();
            }
        }
    }

    /**
     * Register a callback to be invoked when an item in this adapter has
     * been clicked.
     *
     * @param listener The callback that will be invoked.
     */
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }
}
