/*
 * Shows a dialog whose grid lists the subcategories of a parent category, with one of them marked
 * as the current filter. newInstance stores the parent id, the current filter id and a name in the
 * arguments, and onCreate reads them back. The dialog loads the subcategories through CommonDao,
 * shows an error with a retry option when that fails, and sizes the grid columns to the dialog
 * width. Tapping an item while the network is available records its id and name and dismisses the
 * dialog. On every dismissal the selected id is posted under "flag_from_filter", and the name
 * under "flag_from_filter_by_name" when one was picked.
 */
package com.pelvolio.auto.fragment.programlibrary;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edog.car.R;
import com.pelvolio.auto.adapter.FilterGridAdapter;
import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.home.mine.about.BaseDialogFragment;
import com.pelvolio.auto.util.ListUtils2;
import com.pelvolio.auto.util.NetworkUtil2;
import com.pelvolio.auto.util.StringUtils;
import com.pelvolio.auto.util.FilterUtils;
import com.pelvolio.auto.util.LogUtil2;
import com.pelvolio.auto.view.LoadingView;
import com.pelvolio.sdk.core.dao.CommonDao;
import com.pelvolio.sdk.core.model.CategoryData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class FilterFragment extends BaseDialogFragment implements View.OnClickListener, AdapterView
        .OnItemClickListener {

    public final static String TAG = FilterFragment.class.getSimpleName();

    /**
     * Parent category whose subcategories are loaded, both on first display and on retry.
     */
    private int parentId;

    /**
     * The constructor sets -1, but onCreate replaces it with the argument value; a tapped item
     * then overwrites it, and onDismiss posts whatever it holds.
     */
    private int selectedId;

    /**
     * Set only by a tap, so the name event is posted only when the user actually picked an item.
     */
    private String selectedName;

    private String initialName;

    @BindView(R.id.pgview)
    LoadingView loadingView;

    @BindView(R.id.gridview)
    GridView mFilerGridView;

    /**
     * Replaced by each successful load; onItemClick reads the entry at the clicked grid position
     * from this list.
     */
    ArrayList<CategoryData> filterItems = new ArrayList<>();

    static FilterFragment newInstance(int id, int filterId, String name) {
        FilterFragment f = new FilterFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("filterId", filterId);
        args.putString("name", name);
        f.setArguments(args);
        return f;
    }

    public FilterFragment() {
        selectedId = -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.TranslucentNoTitle);
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 for a missing key, so a fragment built without newInstance loads
        // parent 0.
        parentId = bundle.getInt("id");
        selectedId = bundle.getInt("filterId");
        initialName = bundle.getString("name");
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_category, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister call in onDismiss.
        EventBus.getDefault().register(this);
        // Drawable alpha runs from 0 to 255, so 100 leaves the background partly transparent.
        view.getBackground().setAlpha(100);
        loadFilterData(parentId);
        mFilerGridView.setOnItemClickListener(this);
        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.showLoading();
                loadFilterData(parentId);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupColumns(view);
    }

    private void setupColumns(View view) {


        Resources res = getResources();
        int hSpacing = res.getDimensionPixelOffset(R.dimen.standard_small_margin);
        int itemPadding = res.getDimensionPixelOffset(R.dimen.standard_small_margin);
        int lineSize = res.getDimensionPixelSize(R.dimen.dialog_connection_line_width);
        View closeView = view.findViewById(R.id.about_us_image_close_imageButton);
        closeView.measure(0, 0);
        int closeViewWidth = closeView.getMeasuredWidth();
        // Width left for the grid after removing the divider line, the measured close button and a
        // margin from the dialog width provided by the base dialog.
        int dialogRealWidth = dialogWidth - lineSize - closeViewWidth - res.getDimensionPixelOffset(R.dimen.standard_ss_big_margin);

        int itemRealWidth = 2 * itemPadding + res.getDimensionPixelOffset(R.dimen.second_filter_item_width);
        int itemMaxSize = itemRealWidth + 2 * hSpacing;
        int numColumn = 0;
        // The do-while always gives at least one column and adds columns while the space left
        // after n items still fits another item plus spacing; with 1000 px, 200 px items and 20 px
        // spacing (240 needed), the leftovers are 800, 600, 400 and then 200, so the grid gets 4
        // columns.
        do {
            numColumn++;
        } while (dialogRealWidth - itemRealWidth * numColumn >= itemMaxSize);

        if (numColumn > 0) {
            mFilerGridView.setNumColumns(numColumn);
        }
    }

    /**
     * Hooks for the base dialog; both return null until the view exists.
     */
    @Override
    protected View getMainLayout() {
        return getView() != null ? getView().findViewById(R.id.about_us_image_dialog_main_linearLayout) : null;
    }

    @Override
    protected View getCloseView() {
        return getView() != null ? getView().findViewById(R.id.about_us_image_close_imageButton) : null;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Posted even when nothing was tapped, in which case subscribers get back the filter id
        // the dialog was opened with.
        EventBus.getDefault().post(selectedId, "flag_from_filter");
        if (!StringUtils.isEmpty(selectedName)) {
            EventBus.getDefault().post(selectedName, "flag_from_filter_by_name");
        }
        EventBus.getDefault().unregister(this);

    }

    public void loadFilterData(int id) {
        LogUtil2.log(FilterFragment.class, "FilterFragment requestFilterData:{},mSelectId:{}", id, selectedId);

        CommonDao commonDao = new CommonDao(TAG);
        commonDao.getSubCategory(id, new JsonResultCallback<CommonListResponse<CategoryData>>() {

            @Override
            public void onResult(Object result) {
                // A result that is not a list, or an empty list, shows error code -2; a failed
                // request passes its own code to the loading view instead.
                if (result instanceof List) {
                    filterItems = (ArrayList<CategoryData>) result;
                    if (!ListUtils2.isEmpty(filterItems)) {
                        loadingView.setVisibility(View.GONE);
                        mFilerGridView.setAdapter(new FilterGridAdapter(MyApplication.appContext, FilterUtils
                                .buildFilterList(filterItems,
                                        selectedId,
                                        initialName)));
                    } else {
                        loadingView.showError(-2);
                    }
                } else {
                    loadingView.showError(-2);
                }
            }

            @Override
            public void onError(int errorCode) {
                loadingView.showError(errorCode);
            }

        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.about_us_image_close_imageButton:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while no network is available, so the dialog stays open and no new
        // selection is recorded.
        if (NetworkUtil2.isNetworkAvailable(getActivity(), true)) {
            CategoryData categoryData = filterItems.get(position);
            if (categoryData != null) {
                selectedId = categoryData.getCid();
                selectedName = categoryData.getName();
                dismiss();
            }
        }
    }
}
