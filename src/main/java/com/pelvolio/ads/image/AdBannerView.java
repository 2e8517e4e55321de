/*
 * A banner ad view that sizes its image from a requested width and height and loads the picture
 * when attached to a window. It loads from a local file when one exists and otherwise from the
 * image URL. show() recomputes the size, starts a vertical slide animation and then makes the view
 * visible. A collapse button, hide() and any configuration change while visible all hide the
 * banner and notify the optional OnViewHideListener.
 */
package com.pelvolio.ads.image;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.pelvolio.ads.image.base.BaseAdContentView;
import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.utils.ViewAnimator;

import java.io.File;

/**
 * 广告横幅
 *
 */
public class AdBannerView extends BaseAdContentView<AdDisplayInfo> {

    /**
     * 图片控件
     */
    private ImageView bannerImageView;

    /**
     * Collapse button; tapping it calls hide(), so the listener is notified as well.
     */
    private ImageView collapseImageView;

    /**
     * 图片尺寸
     */
    private int width;

    private int height;

    private String imageUrl;

    private String localPath;

    /**
     * Current computed image size, with posX as width and posY as height; refreshSize compares
     * against it to avoid needless relayouts.
     */
    private AdPoint size;

    /**
     * Optional; null means hiding notifies nobody.
     */
    private OnViewHideListener hideListener;

    public AdBannerView(Context context, String imageUrl,String localPath, int width, int height) {
        super(context);
        this.imageUrl = imageUrl;
        this.localPath = localPath;
        this.width = width;
        this.height = height;
        initView(context);
    }

    public AdBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化，图片
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ad_interact_image_view_layout, this, true);
        this.bannerImageView = this.findViewById(R.id.iv_ad_banner);

        // The attribute-set constructors never assign width and height, so in those paths this
        // runs with both at 0; the image-URL constructor assigns all fields before calling
        // initView.
        size = AdSizeCalculator.calculate(getContext(), width, height);
        applySize();

        this.collapseImageView = this.findViewById(R.id.iv_ad_collapse);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.collapse);
        BitmapDrawable dr = new BitmapDrawable(getResources(),bitmap);
        dr.setAntiAlias(true);
        this.collapseImageView.setImageDrawable(dr);
        this.collapseImageView.setOnClickListener((v) -> hide());
    }

    @Override
    public void bindAd(AdDisplayInfo data) {
        // 图片在onAttachedToWindow中加载
    }

    /**
     * Recomputes the size from the stored width and height, for example after the screen changes.
     * It writes the new params and requests layout only when the result differs from the cached
     * size.
     */
    private void refreshSize() {
        AdPoint point = AdSizeCalculator.calculate(getContext(), width, height);
        if (!size.equals(point)) {
            this.size = point;
            applySize();
            bannerImageView.requestLayout();
        }
    }

    /**
     * Mutates the existing ConstraintLayout params in place without requesting layout. That is
     * enough during inflation, but later callers must call requestLayout themselves, as
     * refreshSize does.
     */
    private void applySize() {
        ConstraintLayout.LayoutParams layoutParams
                = (ConstraintLayout.LayoutParams) bannerImageView.getLayoutParams();
        layoutParams.width = size.posX;
        layoutParams.height = size.posY;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bannerImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // An empty or null localPath, or a path to a file that does not exist, falls through to
        // loading from imageUrl with no callback.
        File file = TextUtils.isEmpty(localPath) ? null : new File(localPath);
        if (null != file && file.exists()) {
            loadImage(bannerImageView, localPath);
        } else {
            loadImageWithCallback(bannerImageView,imageUrl, null);
        }
    }

    @Override
    public void show() {
        refreshSize();
        // Size is refreshed first so the slide starts from minus the current banner height (e.g.
        // 120 gives -120 to 0).
        ViewAnimator.animateTranslationY(this, -bannerImageView.getLayoutParams().height, 0.0F);
        //真正显示自己
        super.show();
    }

    @Override
    public void hide() {
        // The base class hides the view before the listener hears about it.
        super.hide();
        notifyHide();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 界面变化时立刻收起
        if (getVisibility() == VISIBLE) {
            // Only a visible banner is hidden, so the listener is not notified for a banner that
            // is already gone.
            hide();
        }
    }

    private void notifyHide() {
        if (null != hideListener) {
            hideListener.onHide();
        }
    }

    public void setOnViewHideListener(OnViewHideListener listener) {
        this.hideListener = listener;
    }

    public interface OnViewHideListener {

        void onHide();
    }
}
