// Stand-in for skin-support's SkinAppCompatViewInflater (not served here): inflates the plain widget tags that have a skinnable SkinCompat* view here as that view.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatRelativeLayout;
import skin.support.widget.SkinCompatScrollView;
import skin.support.widget.SkinCompatSeekBar;
import skin.support.widget.SkinCompatTextView;

/**
 * Skins only five tags and returns null for others, such as Button or LinearLayout, which the
 * library's inflater also skins.
 */
public class SkinAppCompatViewInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "TextView":
                return new SkinCompatTextView(context, attrs);
            case "ImageView":
                return new SkinCompatImageView(context, attrs);
            case "RelativeLayout":
                return new SkinCompatRelativeLayout(context, attrs);
            case "ScrollView":
                return new SkinCompatScrollView(context, attrs);
            case "SeekBar":
                return new SkinCompatSeekBar(context, attrs);
            default:
                return null;
        }
    }
}
