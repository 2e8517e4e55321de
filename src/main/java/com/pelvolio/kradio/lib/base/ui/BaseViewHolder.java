/*
 * Base holder for RecyclerView items: it binds its views with ButterKnife, registers itself as the
 * item's click listener, and forwards clicks that pass the throttle to a listener along with the
 * adapter position. Subclasses fill views through setupData.
 */
package com.pelvolio.kradio.lib.base.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelvolio.kradio.lib.utils.ClickThrottle;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    /**
     * view设备的点击事件
     */
    protected OnViewClickListener mViewClickListener;
    /**
     * 图片的宽度
     */
    private int imgSize;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    /**
     * 填充数据
     */
    public abstract void setupData(T t, int position);

    /**
     * 某些资源可能需要回收
     */
    public void onRelease() {

    }

    /**
     * 过滤重复点击后回调点击事件
     */
    @Override
    public void onClick(View v) {
        // The throttle is keyed by view id, so a quick second click on the same id is dropped.
        if (!ClickThrottle.isRepeatedCall(v.getId())) {
            if (mViewClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item is being
                // removed or relaid out, so listeners should check it.
                mViewClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Package-private, so only classes in this package can attach the listener.
     */
    void setOnViewHolderClickListener(OnViewClickListener listener) {
        mViewClickListener = listener;
    }

    /**
     * 回调监听
     */
    public interface OnViewClickListener {

        /**
         * 点击事件
         */
        void onItemClick(View v, int adapterPosition);
    }

    public int getImgSize() {
        return imgSize;
    }

    /**
     * 设置图片宽度
     */
    public void setImgSize(int size) {
        // Only stored here; getImgSize returns it for subclasses or callers to use.
        this.imgSize = size;
    }
}
