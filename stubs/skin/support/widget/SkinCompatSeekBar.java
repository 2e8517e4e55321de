// Stand-in for skin-support's SkinCompatSeekBar (not served here): a SeekBar whose progress drawable and thumb follow the skin.
package skin.support.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatSeekBar extends AppCompatSeekBar implements SkinCompatSupportable {

    private int progressResId;
    private int thumbResId;

    public SkinCompatSeekBar(Context context) {
        this(context, null);
    }

    public SkinCompatSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public SkinCompatSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressResId = SkinCompatHelper.resourceId(context, attrs, defStyleAttr, android.R.attr.progressDrawable);
        thumbResId = SkinCompatHelper.resourceId(context, attrs, defStyleAttr, android.R.attr.thumb);
        applySkin();
    }

    /**
     * Only the progress drawable and the thumb are re-read here; the library's progress-bar helper
     * also skins android:indeterminateDrawable.
     */
    @Override
    public void applySkin() {
        progressResId = SkinCompatHelper.checkResourceId(progressResId);
        if (progressResId != SkinCompatHelper.INVALID_ID) {
            Drawable drawable = SkinCompatResources.getDrawable(getContext(), progressResId);
            if (drawable != null) {
                setProgressDrawable(drawable);
            }
        }
        thumbResId = SkinCompatHelper.checkResourceId(thumbResId);
        if (thumbResId != SkinCompatHelper.INVALID_ID) {
            Drawable drawable = SkinCompatResources.getDrawable(getContext(), thumbResId);
            if (drawable != null) {
                setThumb(drawable);
            }
        }
    }
}
