// Stand-in for skin-support-constraint-layout's SkinConstraintViewInflater (not served here): inflates ConstraintLayout tags as a ConstraintLayout whose background follows the skin.
package skin.support.constraint.app;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * Only the ConstraintLayout tag name gets a view, and any other name gives null; that layout loads
 * its background resource from the layout attributes when built, records later
 * setBackgroundResource ids, and sets the background again on each applySkin.
 */
public class SkinConstraintViewInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        if ("android.support.constraint.ConstraintLayout".equals(name)) {
            return new SkinCompatConstraintLayout(context, attrs);
        }
        return null;
    }

    /** skin-support's SkinCompatConstraintLayout. */
    public static class SkinCompatConstraintLayout extends ConstraintLayout implements SkinCompatSupportable {

        private final SkinCompatBackgroundHelper backgroundHelper;

        public SkinCompatConstraintLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            backgroundHelper = new SkinCompatBackgroundHelper(this);
            backgroundHelper.loadFromAttributes(attrs, 0);
        }

        @Override
        public void setBackgroundResource(int resId) {
            super.setBackgroundResource(resId);
            if (backgroundHelper != null) {
                backgroundHelper.onSetBackgroundResource(resId);
            }
        }

        @Override
        public void applySkin() {
            backgroundHelper.applySkin();
        }
    }
}
