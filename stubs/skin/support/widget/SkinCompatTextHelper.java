// Stand-in for skin-support's SkinCompatTextHelper (not served here): keeps a TextView's text colours and compound drawables as resources and sets them from the current skin.
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import skin.support.content.res.SkinCompatResources;

/**
 * Records text colour, hint colour and six compound drawable ids from a text appearance, the view
 * attributes and later setter calls, then sets them from SkinCompatResources in applySkin. Ids
 * outside the app's 0x7f package are skipped. If start or end resolves, the relative setter gets
 * them with top and bottom; otherwise left and right are used. Each drawable setter clears the
 * other pair.
 */
public class SkinCompatTextHelper extends SkinCompatHelper {

    private final TextView view;
    private int textColorResId = INVALID_ID;
    private int textColorHintResId = INVALID_ID;
    /** left, top, right, bottom, start, end */
    private final int[] drawableResIds = new int[6];

    private SkinCompatTextHelper(TextView view) {
        this.view = view;
    }

    public static SkinCompatTextHelper create(TextView textView) {
        return new SkinCompatTextHelper(textView);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = view.getContext();
        int appearance = resourceId(context, attrs, defStyleAttr, android.R.attr.textAppearance);
        if (appearance != INVALID_ID) {
            readTextAppearance(context, appearance);
        }
        int color = resourceId(context, attrs, defStyleAttr, android.R.attr.textColor);
        if (color != INVALID_ID) {
            textColorResId = color;
        }
        int hint = resourceId(context, attrs, defStyleAttr, android.R.attr.textColorHint);
        if (hint != INVALID_ID) {
            textColorHintResId = hint;
        }
        int[] drawableAttrs = {android.R.attr.drawableLeft, android.R.attr.drawableTop,
                android.R.attr.drawableRight, android.R.attr.drawableBottom,
                android.R.attr.drawableStart, android.R.attr.drawableEnd};
        for (int i = 0; i < drawableAttrs.length; i++) {
            drawableResIds[i] = resourceId(context, attrs, defStyleAttr, drawableAttrs[i]);
        }
        applySkin();
    }

    private void readTextAppearance(Context context, int resId) {
        TypedArray a = context.obtainStyledAttributes(resId, new int[]{android.R.attr.textColor});
        textColorResId = a.getResourceId(0, textColorResId);
        a.recycle();
        a = context.obtainStyledAttributes(resId, new int[]{android.R.attr.textColorHint});
        textColorHintResId = a.getResourceId(0, textColorHintResId);
        a.recycle();
    }

    public void onSetTextAppearance(Context context, int resId) {
        readTextAppearance(context, resId);
        applySkin();
    }

    public void onSetCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        drawableResIds[4] = start;
        drawableResIds[1] = top;
        drawableResIds[5] = end;
        drawableResIds[3] = bottom;
        drawableResIds[0] = drawableResIds[2] = INVALID_ID;
        applySkin();
    }

    public void onSetCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        drawableResIds[0] = left;
        drawableResIds[1] = top;
        drawableResIds[2] = right;
        drawableResIds[3] = bottom;
        drawableResIds[4] = drawableResIds[5] = INVALID_ID;
        applySkin();
    }

    private Drawable drawable(int index) {
        drawableResIds[index] = checkResourceId(drawableResIds[index]);
        return drawableResIds[index] == INVALID_ID ? null
                : SkinCompatResources.getDrawable(view.getContext(), drawableResIds[index]);
    }

    @Override
    public void applySkin() {
        Context context = view.getContext();
        textColorResId = checkResourceId(textColorResId);
        if (textColorResId != INVALID_ID) {
            view.setTextColor(SkinCompatResources.getColorStateList(context, textColorResId));
        }
        textColorHintResId = checkResourceId(textColorHintResId);
        if (textColorHintResId != INVALID_ID) {
            view.setHintTextColor(SkinCompatResources.getColorStateList(context, textColorHintResId));
        }
        boolean any = false;
        for (int id : drawableResIds) {
            any |= checkResourceId(id) != INVALID_ID;
        }
        if (!any) {
            return;
        }
        Drawable top = drawable(1);
        Drawable bottom = drawable(3);
        Drawable start = drawable(4);
        Drawable end = drawable(5);
        if (start != null || end != null) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(drawable(0), top, drawable(2), bottom);
        }
    }
}
