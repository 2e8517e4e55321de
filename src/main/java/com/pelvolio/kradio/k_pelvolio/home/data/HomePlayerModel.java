/*
 * Home screen data model kept as one process-wide instance: getDatas hands the request to
 * HomeDataManager, which reports tabs and cells through the callback, and refresh empties the
 * categories and groups held here.
 */
package com.pelvolio.kradio.k_pelvolio.home.data;

import android.util.Log;
import android.util.LongSparseArray;
import android.util.Pair;

import com.pelvolio.kradio.k_pelvolio.home.HomeDataManager;
import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.k_pelvolio.home.mvp.HomeDataModel;
import com.pelvolio.kradio.lib.widget.tab.Tab;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class HomePlayerModel implements HomeDataModel {

    private static final String TAG = "home.model";
    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile HomePlayerModel mInstance;

    private List<Category> mCategories = new ArrayList<>();
    private LongSparseArray<List<Category.Group>> mGroups = new LongSparseArray<>();

    private HomePlayerModel() {
    }

    public static HomePlayerModel getInstance() {
        if (mInstance == null) {
            synchronized (HomePlayerModel.class) {
                if (mInstance == null) {
                    mInstance = new HomePlayerModel();
                }
            }
        }
        return mInstance;
    }


    /**
     * The callback gets HomeDataManager's result directly, and getDatas stores nothing here.
     */
    @Override
    public void getDatas(HttpCallback<Pair<List<Tab>, List<HomeCell>>> callback) {
        Log.i(TAG, "刷新首页数据....");
        HomeDataManager.getInstance().requestHomeData(callback);
    }


    /**
     * Only clears the two local collections and does not start a new request.
     */
    public void refresh() {
        mCategories.clear();
        mGroups.clear();
    }
}
