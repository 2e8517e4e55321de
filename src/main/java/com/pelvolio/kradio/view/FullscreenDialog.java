/*
 * Shows a dialog anchored to the top, with a title and a grid of items. In landscape the grid is
 * horizontal and laid out as a single row; in any other orientation it is vertical with up to
 * three columns. When a flavor implementation named "KRadioDialogFragmentImpl" loads, the dialog
 * is passed to it through publish and unpublish. Otherwise the window is sized to full width and
 * the content height. createContentView builds the layout manager, span lookup and spacing.
 * onOrientationChanged then changes their span values together, so an item's span size never
 * exceeds the grid's span count.
 */
package com.pelvolio.kradio.view;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvolio.kradio.common.helper.SkinPrefs;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.callback.EventPublisher;
import com.pelvolio.kradio.lib.dialog.BaseDialogFragment;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.ResUtil;

public class FullscreenDialog extends BaseDialogFragment {
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private SpanSizeProvider spanSizeProvider;
    private SpacingDecoration spacingDecoration;
    private RecyclerView.Adapter adapter;
    private CharSequence title;

    /**
     * The order here is unpublish, then publish. onOrientationChanged calls the same two methods
     * in the reverse order.
     */
    public static FullscreenDialog applyWindowSettings() {
        FullscreenDialog fullscreenDialog = new FullscreenDialog();
        fullscreenDialog.setGravity(Gravity.TOP);

        EventPublisher eventPublisher = FlavorImplLoader.newImpl("KRadioDialogFragmentImpl");
        if (eventPublisher == null) {
            fullscreenDialog.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            fullscreenDialog.setHeight(DisplayUtil.getContentHeight());
        } else {
            eventPublisher.unpublish(fullscreenDialog);
            eventPublisher.publish(fullscreenDialog);
        }
        return fullscreenDialog;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (SkinPrefs.isNightSkin()) {
            lp.dimAmount = 0.9f;
        } else {
            lp.dimAmount = 0.7f;
        }
        window.setAttributes(lp);
    }

    @Override
    protected View createContentView() {
        FragmentActivity activity = getActivity();
        // 4 horizontal spans, with the lookup's default span size of 4, make each item fill every
        // span slot, giving a single row of items.
        layoutManager = new GridLayoutManager(activity, 4, RecyclerView.HORIZONTAL, false);
        spanSizeProvider = new SpanSizeProvider();
        spacingDecoration = new SpacingDecoration(ResUtil.getDimenPixelSize(R.dimen.x10));
        @SuppressLint("InflateParams") View view = View.inflate(activity, R.layout.dialog_fullscreen, null);
        ((TextView) view.findViewById(R.id.dialog_fullscreen_title)).setText(title);
        recyclerView = view.findViewById(R.id.dialog_fullscreen_rv);
        layoutManager.setSpanSizeLookup(spanSizeProvider);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(spacingDecoration);
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        return view;
    }

    @Override
    protected void onOrientationChanged(int orientation) {
        EventPublisher eventPublisher = FlavorImplLoader.newImpl("KRadioDialogFragmentImpl");
        if (eventPublisher == null) {
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(DisplayUtil.getContentHeight());
        } else {
            eventPublisher.publish(this);
            eventPublisher.unpublish(this);
        }
        super.onOrientationChanged(orientation);
        // In any orientation other than landscape, each item takes one span. The column count is
        // the item count when there are 1 or 2 items, and 3 otherwise. For example, 2 items give 2
        // columns, while 0 or 7 items give 3.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            if (adapter != null && adapter.getItemCount() > 0 && adapter.getItemCount() < 3) {
                layoutManager.setSpanCount(adapter.getItemCount());
            } else {
                layoutManager.setSpanCount(3);
            }
            spanSizeProvider.setSpanCount(1);
            applyGravity();
        } else {
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            if (adapter != null && adapter.getItemCount() > 0 && adapter.getItemCount() < 4) {
                layoutManager.setSpanCount(adapter.getItemCount());
                spanSizeProvider.setSpanCount(adapter.getItemCount());
            } else {
                layoutManager.setSpanCount(4);
                spanSizeProvider.setSpanCount(4);
            }
            applyDimAmount();
        }
    }

    /**
     * Moves the grid down by the y240 dimension, used in landscape. The cast requires the parent
     * to supply margin layout params.
     */
    private void applyDimAmount() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        layoutParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.y240);
        recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Moves the grid down by the y320 dimension, used outside landscape. The cast has the same
     * requirement as above.
     */
    private void applyGravity() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        layoutParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.y320);
        recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Returns one span size for every position. GridLayoutManager throws if an item needs more
     * spans than it has, so this value must stay at or below the layout manager's span count.
     */
    class SpanSizeProvider extends GridLayoutManager.SpanSizeLookup {
        private int spanCount = 4;

        @Override
        public int getSpanSize(int position) {
            return spanCount;
        }

        public void setSpanCount(int spanCount) {
            this.spanCount = spanCount;
        }
    }

    /**
     * Adds the same gap on all four sides of every item, so two neighbouring items end up two gaps
     * apart.
     */
    private class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = spacing;
            outRect.bottom = spacing;
            outRect.top = spacing;
            outRect.left = spacing;
        }
    }

    /**
     * The title only reaches the view if it is set before createContentView runs.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
    }
}
