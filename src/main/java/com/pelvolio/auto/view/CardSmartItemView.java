/*
 * A card for a smart-radio entry: a cover image, a name, a time, a mark flag, a focus shadow and
 * three labels that list station titles. setItemWidth sizes the card pieces, setPlayItems fills
 * the three labels, and setNormalState or setPlayingState set the background, name and time, then
 * colour the labels through updateTextColors, which highlights the label whose text equals the
 * playing name. Colours and backgrounds come from SkinCompatResources, so they follow the current
 * skin. Labels must be filled before a playing state is set, since the highlight is found by
 * comparing label text.
 */
package com.pelvolio.auto.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edog.car.R;
import com.pelvolio.auto.base.loadimage.ImageLoader2;
import com.pelvolio.auto.base.loadimage.ImageOptions;
import com.pelvolio.auto.base.loadimage.UniversalView;
import com.pelvolio.auto.dao.bean.ImageRadius;
import com.pelvolio.auto.util.ListUtils2;
import com.pelvolio.auto.util.StringUtils;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;

import java.util.List;

public class CardSmartItemView extends RelativeLayout {
    private TextView nameText;
    private TextView timeText;
    /**
     * The three labels hold the titles of a three-item play list, in list order.
     */
    private TextView radioText1;
    private TextView radioText2;
    private TextView radioText3;
    private UniversalView imageView;
    private View flagView;
    private RelativeLayout rootLayout;
    /**
     * 点击时放大的影子
     */
    private View focusView;


    private RelativeLayout programLayout;
    private LinearLayout contentLayout;

    public View getFocusView() {
        return focusView;
    }

    /**
     * Returns the inflated card root rather than the top of the view hierarchy, so setItemWidth
     * and setRootViewWidth size this layout.
     */
    @Override
    public RelativeLayout getRootView() {
        return rootLayout;
    }


    private ImageLoader2 imageLoader = ImageLoader2.getInstance();
    private Context context;
    private ImageOptions imageOptions;
    /**
     * Bottom margin of the content block on normal screens, read in pixels from the y20 dimension.
     */
    private int bottomMargin;
    private boolean longScreen = false;//是否是长屏
    /**
     * Last width passed to setItemWidth; it is 0 until that is called.
     */
    private int itemWidth = 0; //默认图边长

    public CardSmartItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(false);
    }

    public CardSmartItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(false);
    }

    public CardSmartItemView(Context context, boolean isLongScreen) {
        super(context);
        this.context = context;
        this.initViews(isLongScreen);
    }

    private void initViews(boolean isLongScreen) {
        longScreen = isLongScreen;

        // Each view gets its own ImageOptions; its rounded corners use the all_image_radius_size
        // dimension for both axes.
        imageOptions = new ImageOptions(1);

        int radius = getResources().getDimensionPixelOffset(R.dimen.all_image_radius_size);
        ImageRadius imageRadius = new ImageRadius();
        imageRadius.setRadiusX(radius);
        imageRadius.setRadiusY(radius);
        imageOptions.setRadius(imageRadius);
        imageOptions.setCornerRadius(radius);

        bottomMargin = getResources().getDimensionPixelOffset(R.dimen.y20);

        // Inflated into this view, so the lookups below resolve its children.
        inflate(getContext(), R.layout.item_new_smart, this);

        rootLayout = (RelativeLayout) findViewById(R.id.layout_program_library_root);
        programLayout = (RelativeLayout) findViewById(R.id.layout_program_library);

        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        imageView = (UniversalView) findViewById(R.id.iv_program_library);
        radioText1 = (TextView) findViewById(R.id.tv_radio1);
        radioText2 = (TextView) findViewById(R.id.tv_radio2);
        radioText3 = (TextView) findViewById(R.id.tv_radio3);
        flagView = findViewById(R.id.iv_mark);
        focusView = findViewById(R.id.layout_focus);
        nameText = (TextView) findViewById(R.id.tv_name);
        timeText = (TextView) findViewById(R.id.tv_time);
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;

        int realItemWidth = itemWidth;
        // The image, card root, focus shadow and program layout all get the same width, so they
        // line up in one column.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

        layoutParams.width = realItemWidth;

        RelativeLayout.LayoutParams layoutParamsRoot = (RelativeLayout.LayoutParams) getRootView().getLayoutParams();

        layoutParamsRoot.width = realItemWidth;

        // 适配影子
        RelativeLayout.LayoutParams layoutFocusParams = (RelativeLayout.LayoutParams) getFocusView().getLayoutParams();

        layoutFocusParams.width = realItemWidth;

        RelativeLayout.LayoutParams layoutParamsRoots = (RelativeLayout.LayoutParams) programLayout.getLayoutParams();

        layoutParamsRoots.width = realItemWidth;

        RelativeLayout.LayoutParams layoutContentParamsRoot = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();

        // Long screens use a fixed 10 px bottom margin for the content block; other screens use
        // the y20 dimension.
        if (longScreen) {
            layoutContentParamsRoot.setMargins(0, 0, 0, 10);
        } else {
            layoutContentParamsRoot.setMargins(0, 0, 0, bottomMargin);
        }

        // Only this block gets setLayoutParams, which also requests a layout; the other params
        // were edited in place.
        contentLayout.setLayoutParams(layoutContentParamsRoot);
    }

    /**
     * 设置底部容器的宽度
     */
    public void setRootViewWidth(int itemWidth) {
        // The width is the standard_ss_small_margin dimension plus the given width: with a 10 px
        // margin and a 200 px item, the root becomes 210 px. Nothing happens while the root is
        // missing.
        if (getRootView() != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getRootView().getLayoutParams();
            layoutParams.width = (int) (context.getResources().getDimensionPixelOffset(R.dimen.standard_ss_small_margin) + itemWidth);
        }
    }


    /**
     * 设置封面图
     *
     * @param picUrl 封面地址
     */
    public void setImg(String picUrl) {
        // The shared options object is refilled on each call, so the placeholder is shown while
        // the new URL loads.
        imageOptions.setPlaceholder(R.drawable.news_card_bg_default);
        imageOptions.setUrl(picUrl);
        imageView.setOptions(imageOptions);
        imageLoader.display(imageView);
    }

    public UniversalView getImg() {
        return imageView;
    }

    /**
     * 设置正常状态下的item样式
     *
     * @param title       标题
     * @param subTitle    二级标题
     * @param currentTime 当前播放时间
     */
    public void setNormalState(CharSequence title, CharSequence subTitle, String currentTime) {
        // The normal background is read through the skin resources, so it matches the current
        // skin; all three labels are then reset to the default colour.
        Drawable drawableNormal = skin.support.content.res.SkinCompatResources.getDrawable(context, R.drawable.selector_bg_item);
        imageView.setBackgroundDrawable(drawableNormal);
        nameText.setText(title);
        timeText.setText(currentTime);
        updateTextColors(false, "", 0);
    }

    /**
     * 设置播放状态下的item样式
     *
     * @param title       标题
     * @param subTitle    二级标题
     * @param currentTime 当前播放时间
     * @param currentName 当前播放名称
     * @param currentNum  当前播放位置
     */
    public void setPlayingState(CharSequence title, CharSequence subTitle, String currentTime, String currentName, int currentNum) {
        // The playing background also comes from the current skin; the label whose text matches
        // currentName is then highlighted.
        Drawable drawablePlaying = skin.support.content.res.SkinCompatResources.getDrawable(context, R.drawable.selector_bg_item_playing);
        imageView.setBackgroundDrawable(drawablePlaying);
        nameText.setText(title);
        timeText.setText(currentTime);
        updateTextColors(true, currentName, currentNum);
    }


    /**
     * 更新三个电台展示样式
     *
     * @param isPlaying   是否有正在播放中的数据
     * @param currentName 当前播放名称
     * @param currentNum  当前播放位置
     */
    public void updateTextColors(boolean isPlaying, String currentName, int currentNum) {
        // White and yellow text colours are resolved through the current skin on every call, so a
        // skin change is picked up on the next update.
        int defaltColor = skin.support.content.res.SkinCompatResources.getColor(context, R.color.text_color_white);
        int currentColor = skin.support.content.res.SkinCompatResources.getColor(context, R.color.text_color_yellow);

        if (isPlaying) {
            // An empty playing name highlights nothing.
            if (StringUtils.isEmpty(currentName)) {
                radioText1.setTextColor(defaltColor);
                radioText2.setTextColor(defaltColor);
                radioText3.setTextColor(defaltColor);
            } else {
                // Labels are checked in order and the first exact match wins, so if two labels
                // share a title only the earlier one turns yellow; with no match, all stay white.
                if (currentName.equals(radioText1.getText().toString())) {
                    radioText1.setTextColor(currentColor);
                    radioText2.setTextColor(defaltColor);
                    radioText3.setTextColor(defaltColor);
                } else if (currentName.equals(radioText2.getText().toString())) {
                    radioText1.setTextColor(defaltColor);
                    radioText2.setTextColor(currentColor);
                    radioText3.setTextColor(defaltColor);

                } else if (currentName.equals(radioText3.getText().toString())) {
                    radioText1.setTextColor(defaltColor);
                    radioText2.setTextColor(defaltColor);
                    radioText3.setTextColor(currentColor);
                } else {
                    radioText1.setTextColor(defaltColor);
                    radioText2.setTextColor(defaltColor);
                    radioText3.setTextColor(defaltColor);
                }
            }
        } else {
            radioText1.setTextColor(defaltColor);
            radioText2.setTextColor(defaltColor);
            radioText3.setTextColor(defaltColor);
        }

    }

    public void setPlayItems(List<PlayItem> playItems){
        // An empty list clears all three labels.
        if(ListUtils2.isEmpty(playItems)){
            radioText1.setText("");
            radioText2.setText("");
            radioText3.setText("");
            return;
        }

        // Labels are filled only for exactly three items; any other size leaves the previous
        // titles in place, and those titles are what later highlighting compares against.
        if(playItems.size() ==3){
            radioText1.setText(playItems.get(0).getTitle());
            radioText2.setText(playItems.get(1).getTitle());
            radioText3.setText(playItems.get(2).getTitle());
        }
    }

    public void setSubtitleIconVisibility(boolean show){
    }

    /**
     * GONE, unlike INVISIBLE, also removes the flag from the layout, so it takes up no space.
     */
    public void setFlagViewVisibility(boolean show){
        if(show){
            flagView.setVisibility(VISIBLE);
        }else{
            flagView.setVisibility(GONE);
        }
    }


}
