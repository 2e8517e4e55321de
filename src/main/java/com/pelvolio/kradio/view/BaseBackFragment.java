/*
 * Abstract fragment base that gives subclasses one shared screen: a title bar with a back button,
 * a center slot, a right slot and a text line, above a content frame, all bound by ButterKnife
 * from fragment_base_back. Subclasses place their own views through addToCenter and addToContent.
 * Any override of initView or showAccordingToScreen must call super, as @CallSuper marks, so the
 * back button keeps its pop() handler and its screen-based left margin.
 */
package com.pelvolio.kradio.view;

import android.support.annotation.CallSuper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.utils.DisplayUtil;

public abstract class BaseBackFragment<P extends IPresenter> extends BaseFragment<P> {

    @BindView(R.id.text_line)
    TextView text_line;

    @BindView(R.id.bbf_title_layout)
    ViewGroup bbfTitleLayout;
    @BindView(R.id.bbf_content)
    FrameLayout bbfContent;
    @BindView(R.id.bbf_back)
    ImageView bbfBack;
    @BindView(R.id.bbf_center)
    LinearLayout bbfCenter;
    @BindView(R.id.bbf_right)
    FrameLayout bbfRight;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_back;
    }

    @Override
    @CallSuper
    public void initView(View rootView) {
        // Tapping back calls pop() from BaseFragment, which leaves this screen.
        bbfBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
    }

    protected void addToCenter(View view) {
        bbfCenter.addView(view);
    }

    protected void addToContent(View view) {
        bbfContent.addView(view);
    }


    protected void showTextLine() {
        text_line.setVisibility(View.VISIBLE);
    }

    @Override
    @CallSuper
    protected void showAccordingToScreen(int screenWidth) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bbfBack.getLayoutParams();
        // The back button's left margin is recomputed from the screen width each time this runs,
        // through DisplayUtil.getCenterOffset.
        params.leftMargin = DisplayUtil.getCenterOffset(bbfBack, screenWidth);
    }
}
