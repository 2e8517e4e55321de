/*
 * A card view for one program: it inflates a layout with a rounded cover image, a mark flag, a
 * focus shadow, a title and a listener-count line, and offers setters that size, fill and restyle
 * it. Callers set sizes first with setItemWidth and setItemImgHeight, because setImg reads the
 * image size that setItemImgHeight creates. After that they fill the text and image and switch
 * between the normal and playing styles as playback changes.
 */
package com.pelvolio.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edog.car.R;
import com.pelvolio.auto.base.loadimage.ImageLoader2;
import com.pelvolio.auto.base.loadimage.ImageOptions;
import com.pelvolio.auto.base.loadimage.UniversalView;
import com.pelvolio.auto.dao.bean.ImageRadius;
import com.pelvolio.auto.util.ImageSize;
import com.pelvolio.auto.util.ViewUtils;

public class CardItemView extends RelativeLayout {

    /**
     * Cached on the first setItemWidth call; once it is set, later calls no longer resize the
     * root.
     */
    private RelativeLayout.LayoutParams rootLayoutParams;

    private ImageLoader2 imageLoader = ImageLoader2.getInstance();
    private UniversalView imageView;
    private View flagView;
    private RelativeLayout imageContainer;
    private TextView programNameView;
    private TextView listenText;
    public RelativeLayout rootLayout;

    private Context context;
    private RelativeLayout.LayoutParams imageLayoutParams;

    private RelativeLayout.LayoutParams imageContainerLayoutParams;

    /**
     * Size handed to the image loader; it stays null until setItemImgHeight runs.
     */
    private ImageSize imageTransform;
    private boolean longScreen = false;//是否是长屏

    private ImageOptions imageOptions;

    public View getFocusView() {
        return focusView;
    }

    private View focusView ;//影子部分

    /**
     * Overrides View.getRootView to return the inflated card root instead of the top of the view
     * hierarchy, so callers of getRootView on this view get this layout.
     */
    @Override
    public RelativeLayout getRootView() {
        return rootLayout;
    }

    public CardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initViews(false);

    }

    public CardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initViews(false);
    }


    public CardItemView(Context context ,boolean isLongScreen) {
        super(context);
        this.context = context;
        initViews(isLongScreen);
    }

    private void initViews(boolean isLongScreen) {
        longScreen = isLongScreen;
        // initViews runs once per constructor, so this is always null here; the rounded corners
        // use the all_image_radius_size dimension in pixels for both axes.
        if (imageOptions == null) {
            imageOptions = new ImageOptions(3);
            int radius = getResources().getDimensionPixelOffset(R.dimen.all_image_radius_size);
            ImageRadius imageRadius = new ImageRadius();
            imageRadius.setRadiusX(radius);
            imageRadius.setRadiusY(radius);
            imageOptions.setRadius(imageRadius);
            imageOptions.setCornerRadius(radius);
        }

        // The layout is inflated straight into this RelativeLayout, so the lookups below find its
        // children.
        inflate(getContext(), R.layout.item_program_re_library, this);


        imageContainer = (RelativeLayout) findViewById(R.id.layout_iv_top);
        rootLayout = (RelativeLayout) findViewById(R.id.layout_program_library);
        imageView = (UniversalView) findViewById(R.id.iv_program_library);
        flagView = findViewById(R.id.iv_mark);
        focusView = findViewById(R.id.layout_focus);

        // Raised above its siblings so the focus shadow is drawn over the image and text.
        focusView.bringToFront();
        programNameView = (TextView) findViewById(R.id.tv_program_name);
        listenText = (TextView) findViewById(R.id.tv_listen);

    }

    public void setItemWidth(int itemWidth) {
        int realItemWidth = itemWidth;
        // The root width is set only on the first call; the params are edited in place and take
        // effect when the view is next laid out.
        if (rootLayoutParams == null) {
            rootLayoutParams = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
            rootLayoutParams.width = realItemWidth;
        }
        // 适配影子
        RelativeLayout.LayoutParams layoutFocusParams = (RelativeLayout.LayoutParams) getFocusView().getLayoutParams();
        layoutFocusParams.width = realItemWidth;
    }

    public void setItemImgHeight(int itemImgHeight){
        if (imageLayoutParams == null) {
            imageLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            imageLayoutParams.width = itemImgHeight;
            imageLayoutParams.height = itemImgHeight;
        }

        // 适配点击阴影
        if (imageContainerLayoutParams == null) {
            imageContainerLayoutParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
            // The container is 1.2 times the image side so the playing-state background shows
            // around the image: a 100 px image gets a 120 px container. Like the image, it is
            // sized only on the first call.
            imageContainerLayoutParams.width = (int) (itemImgHeight * 1.2);
            imageContainerLayoutParams.height = (int) (itemImgHeight * 1.2);

        }
        if(imageTransform == null){
            // The loader size is fixed at 100 by 100, whatever height is passed in.
            imageTransform = new  ImageSize(100, 100);
        }
    }

    public void setImg(String picUrl){
        // One shared ImageOptions is reused, so each call overwrites the previous URL and size
        // before display.
        imageOptions.setUrl(picUrl);
        imageOptions.setSize(imageTransform);
        imageView.setOptions(imageOptions);
        imageLoader.display(imageView);
    }

    public UniversalView getImg() {
        return imageView;
    }

    public void setFlagViewVisibility(boolean show){
        if(show){
            ViewUtils.setViewVisibility(flagView,VISIBLE);
        }else{
            ViewUtils.setViewVisibility(flagView,GONE);
        }
    }

    /**
     * 设置正常状态下的样式
     */
    public void applyNormalStyle(){
        ViewUtils.setBackgroundRes(rootLayout, R.drawable.selector_bg_item);
        ViewUtils.setBackgroundRes(getImg(), R.drawable.cardview_play_normal_bg);
        ViewUtils.setBackgroundRes(imageContainer, R.color.transparent_color);
    }

    /**
     *
     * @param title  标题
     * @param subTitle  收听人数
     */
    public void setTitleAndSubTitle(CharSequence title,CharSequence subTitle){
        ViewUtils.setText(programNameView, title);
        ViewUtils.setText(listenText, subTitle);
    }

    /**
     * 设置播放状态下的样式
     */
    public void applyPlayingStyle(){
        ViewUtils.setBackgroundRes(rootLayout, R.drawable.selector_bg_item_playing);
        ViewUtils.setBackgroundRes(getImg(), R.drawable.cardview_playing_bg);
        ViewUtils.setBackgroundRes(imageContainer, R.drawable.cardview_playing_big_bg);
    }


}
