/*
 * Shows a vertical list of titles that serves as a selectable tab strip for a VerticalViewPager.
 * setViewPager must be called first, because it creates the adapter and registers this view for
 * the pager's page callbacks. A tap on a row stores its position and redraws the rows so that row
 * gets the pressed image and highlight color. The tap also moves the pager to that page without
 * animation. Page changes coming from the pager are only forwarded to an optional
 * PageChangedListener and do not move the highlight.
 */
package com.pelvolio.auto.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.edog.car.R;
import com.pelvolio.auto.util.ColorUtil;

import java.util.List;

/**
 * 有图片资源的indicator, 可选中状态
 */
public class ListStyleIndicator extends ListView implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {

    private VerticalViewPager viewPager;
    private PageChangedListener pageChangedListener;
    /**
     * Created in setViewPager; calling setTitles before that throws NullPointerException.
     */
    private TitleAdapter adapter;

    public ListStyleIndicator(Context context) {
        super(context);
        init();
    }

    public ListStyleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListStyleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnItemClickListener(this);
        // A transparent selector hides the default list highlight, so the selected row is shown by
        // getView's image and text color; if no drawable is returned the default selector stays.
        Drawable drawable = ColorUtil.getDrawable(getContext(), R.color.transparent_color, null);
        if (drawable != null)
            setSelector(drawable);
    }

    /**
     * 必须设置
     * @param vp
     */
    public void setViewPager(VerticalViewPager vp) {
        if (vp == null) {
            throw new NullPointerException("VerticalViewPager is null plz make sure to set one");
        }
        this.viewPager = vp;
        vp.setOnPageChangeListener(this);
        // Each call builds a new, empty adapter, so titles must be set again after calling this.
        adapter = new TitleAdapter(getContext());
        setAdapter(adapter);
    }

    /**
     * Starts at 0, so the first row is drawn as selected before any tap, and it changes only in
     * onItemClick.
     */
    private int selectedPosition;

    /**
     * 设置ViewPager监听
     * @param mPageChangedListener
     */
    public void setVerticalViewPagerListener(PageChangedListener mPageChangedListener) {
        this.pageChangedListener = mPageChangedListener;
    }

    public void setTitles(List<String> titles) {
        this.adapter.setTitles(titles);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only forwards the position, and selectedPosition and the row highlight stay unchanged
        // when the pager changes page by itself.
        if (pageChangedListener != null) {
            pageChangedListener.onPageChanged(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Stored before the null check, so the new position is kept even when the exception is
        // thrown.
        this.selectedPosition = position;
        if (viewPager == null) {
            throw new NullPointerException("VewticalViewPager is null plz make sure to set one");
        }
        // Forces getView to run again so the highlight moves to the tapped row.
        adapter.notifyDataSetChanged();
        // Passing false switches to the page at once without a scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    /**
     * 与ViewPager得监听，做ViewPager的切换
     */
    public interface PageChangedListener {
        void onPageChanged(int position);
    }

    private class TitleAdapter extends BaseAdapter {

        private List<String> titles;
        private LayoutInflater inflater = null;

        public TitleAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * 设置要绘制的标题的集合
         * @param titles 
         */
        public void setTitles(List<String> titles) {
            this.titles = titles;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Null titles give an empty list instead of an exception.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public Object getItem(int position) {
            return getTitle(position);
        }

        public String getTitle(int position) {
            // No bounds check is made here; the list asks only for positions below getCount().
            return titles.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            // Rows are reused: a new view and holder are made only when convertView is null, and
            // otherwise the holder is taken from the view's tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_broadcast_type_list_view, parent, false);
                holder = new ItemHolder();
                convertView.setTag(holder);
                holder.indicatorImage = (ImageView) convertView.findViewById(R.id.broadcast_type_indicator_img);
                holder.nameText = (TextView) convertView.findViewById(R.id.broadcast_type_name_text);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            holder.nameText.setText(getTitle(position));
            // Compares with the outer view's selectedPosition. For example, after a tap on row 2,
            // row 2 gets the pressed image and highlight color and every other row gets the normal
            // image and white text.
            if (position == getSelectedPosition()) {
                holder.indicatorImage.setImageResource(R.drawable.broadcast_menu_item_pressed);
                holder.nameText.setTextColor(ColorUtil.getColor(getContext(), R.color.kaola_red));
            } else {
                holder.indicatorImage.setImageResource(R.drawable.broadcast_menu_item_normal);
                holder.nameText.setTextColor(ColorUtil.getColor(getContext(), R.color.white));
            }
            return convertView;
        }
    }

    /**
     * Caches a row's image and text views so reused rows skip findViewById.
     */
    static class ItemHolder {
        //指示的Image
        private ImageView indicatorImage;
        //指示的文字
        private TextView nameText;
    }
}
