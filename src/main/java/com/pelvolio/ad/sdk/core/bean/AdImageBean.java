/*
 * Shows an ad image inside a host view. show uses a local fallback drawable when no bitmap is
 * given, and otherwise renders the downloaded bitmap with rounded corners. Both paths branch on
 * the host view set by setView: a ViewGroup gets the supplied ImageView added as a child, and any
 * other non-null view gets the drawable as its background.
 */
package com.pelvolio.ad.sdk.core.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvolio.ad.sdk.core.util.BitmapUtil;

public class AdImageBean extends AbsAdImageBean {
    private int index;

    private Context context;

    /** 父控件View */
    private View view;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public AdImageBean() {

    }

    @Override
    public void show(Context context, Bitmap bitmap, ImageView imageView, AdOption adOption) {
        // A null bitmap means nothing was downloaded, so the resource id held in the options is
        // used instead.
        if (bitmap == null) {
            showLocal(context, imageView, adOption);
        } else {
            showDownload(context, bitmap, imageView, adOption);
        }
    }

    /**
     * 显示本地图片
     */
    private void showLocal(Context context, ImageView imageView, AdOption adOption) {
        // Resource ids are positive, so a null option or an unset defaultPic of 0 shows nothing.
        if (adOption != null && adOption.getDefaultPic() > 0) {
            Drawable drawable = context.getResources().getDrawable(adOption.getDefaultPic());
            if (drawable != null) {
                if (view instanceof ViewGroup) {
                    imageView.setImageDrawable(drawable);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if ((ViewGroup) view.getParent() != null) {
                    }
                    // addView throws if the image view already has a parent, for instance when
                    // show runs twice; the exception is swallowed, and the drawable set above
                    // stays.
                    try {
                        ((ViewGroup) view).addView(imageView, params);
                    } catch (Exception e) {
                    }
                } else if (view instanceof View) {
                    // A null host view also fails instanceof, so nothing is shown if setView was
                    // never called.
                    view.setBackgroundDrawable(drawable);
                }
            }
        }
    }

    /**
     * 显示下载好的图片
     */
    private void showDownload(Context context, Bitmap bitmap, ImageView imageView, AdOption adOption) {
        // 处理圆角问题
        bitmap = BitmapUtil.getRoundedCornerBitmap(bitmap, adOption != null ? adOption.getDegres() : 0);
        // The corner radius comes from degres, or 0 when options are null. Passing resources lets
        // the drawable take the screen density.
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        if (drawable != null) {
            if (view instanceof ViewGroup) {
                // FIT_CENTER fits the whole bitmap inside the match-parent bounds and keeps its
                // aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageDrawable(drawable);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if ((ViewGroup) view.getParent() != null) {
                }
                try {
                    ((ViewGroup) view).addView(imageView, params);
                } catch (Exception e) {
                }
            } else if (view instanceof View) {
                view.setBackgroundDrawable(drawable);
            }
        }
    }
}
