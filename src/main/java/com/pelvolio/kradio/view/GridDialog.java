/*
 * A full-width dialog as tall as the screen that shows a caller-supplied adapter in a grid with
 * four spans. createContentView builds the layout manager, a span lookup that gives every item the
 * same span size, and a decoration that puts equal spacing around each item. onOrientationChanged
 * resizes the dialog to the current screen and switches between a vertical grid with two items per
 * row and a horizontal grid with one item per column.
 */
package com.pelvolio.kradio.view;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.dialog.BaseDialogFragment;
import com.pelvolio.kradio.lib.utils.ResourceUtils;
import com.pelvolio.kradio.lib.utils.DisplayUtil;

public class GridDialog extends BaseDialogFragment {
    private GridLayoutManager layoutManager;
    private GridSpanLookup spanLookup;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private SpacingDecoration decoration;
    private CharSequence title;

    public static GridDialog newInstance() {
        GridDialog gridDialog = new GridDialog();
        gridDialog.setGravity(Gravity.CENTER);
        gridDialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // DisplayUtil gives the screen height at creation time, and onOrientationChanged reads it
        // again because rotation changes it.
        gridDialog.setHeight(DisplayUtil.getScreenHeight());
        return gridDialog;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected View createContentView() {
        FragmentActivity context = getActivity();
        // The manager keeps 4 spans. onOrientationChanged changes only the orientation and the per-item
        // span from the lookup.
        layoutManager = new GridLayoutManager(context, 4, LinearLayoutManager.HORIZONTAL, false);
        spanLookup = new GridSpanLookup();
        // The x10 spacing is applied on all four sides of every item, so two neighbouring items
        // end up twice that far apart.
        decoration = new SpacingDecoration(ResourceUtils.getDimen(R.dimen.x10));
        View contentView = View.inflate(context, R.layout.dialog_fullscreen, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.dialog_fullscreen_rv);
        layoutManager.setSpanSizeLookup(spanLookup);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
        // Without an adapter the grid stays empty.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        return contentView;
    }

    @Override
    protected void onOrientationChanged(int orientation) {
        // The size is reset before calling super so that the base class applies the screen height
        // for the new orientation.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(DisplayUtil.getScreenHeight());
        super.onOrientationChanged(orientation);
        // Any orientation other than landscape gives a vertical grid where each item takes 2 of
        // the 4 spans, so 2 items per row. Landscape gives a horizontal grid where each item takes
        // all 4 spans, so 1 item per column.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            spanLookup.setSpanCount(2);
        } else {
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            spanLookup.setSpanCount(4);
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /**
     * Returns the same span size for every position, whatever the item. The value has to stay
     * within the manager's 4 spans.
     */
    class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
        /**
         * The default 4 matches the manager's span count, so before any orientation change each
         * item fills a whole line.
         */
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
     * Adds the same fixed margin on all four sides of each item, whatever its position in the
     * grid.
     */
    private class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = outRect.right = outRect.bottom = outRect.top = spacing;
        }
    }
}
