// Stand-in for skin-support's SkinCompatImageHelper (not served here): keeps an ImageView's image resource and sets it from the current skin.
package skin.support.widget;

import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatImageHelper extends SkinCompatHelper {

    private final ImageView view;
    private int srcResId = INVALID_ID;

    public SkinCompatImageHelper(ImageView view) {
        this.view = view;
    }

    /** Reads android:src, or app:srcCompat where the layout uses that. */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        srcResId = resourceId(view.getContext(), attrs, defStyleAttr, android.R.attr.src);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("srcCompat".equals(attrs.getAttributeName(i))) {
                srcResId = attrs.getAttributeResourceValue(i, srcResId);
            }
        }
        applySkin();
    }

    public void setImageResource(int resId) {
        srcResId = resId;
        applySkin();
    }

    @Override
    public void applySkin() {
        srcResId = checkResourceId(srcResId);
        if (srcResId == INVALID_ID) {
            return;
        }
        Drawable drawable = SkinCompatResources.getDrawable(view.getContext(), srcResId);
        if (drawable != null) {
            view.setImageDrawable(drawable);
        }
    }
}
