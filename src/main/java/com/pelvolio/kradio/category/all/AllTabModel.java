/*
 * Supplies a fixed set of tabs built in memory, with no network request, by handing the finished
 * list straight to the callback.
 */
package com.pelvolio.kradio.category.all;

import com.pelvolio.kradio.k_pelvolio.categories.SubcategoryModel;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class AllTabModel extends SubcategoryModel {

    public AllTabModel() {
        // Passes null to the SubcategoryModel constructor; requestTabs reads no state from the
        // base class.
        super(null);
    }

    /**
     * Delivers synchronously on the caller's thread and never reports failure; with a null
     * callback nothing is built. The list order is QQ音乐 (type 5), AI电台 (type 4), 在线广播 (type 2).
     */
    public void requestTabs(HttpCallback<List<AllTabItem>> callback) {
        if (callback != null) {
            List<AllTabItem> items = new ArrayList<>();
            AllTabItem qqPlayTab = new AllTabItem();
            qqPlayTab.title = "QQ音乐";
            qqPlayTab.type = 5;
            items.add(qqPlayTab);

            AllTabItem aiBroadcastTab = new AllTabItem();
            aiBroadcastTab.title = "AI电台";
            aiBroadcastTab.type = 4;
            items.add(aiBroadcastTab);

            AllTabItem broadcastTab = new AllTabItem();
            broadcastTab.title = "在线广播";
            broadcastTab.type = 2;
            items.add(broadcastTab);
            callback.onSuccess(items);
        }
    }

}
