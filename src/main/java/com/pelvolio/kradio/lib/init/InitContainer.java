/*
 * Gathers initializer items for registration, keeping every item in one list and the dispatchable
 * ones in a second list too.
 */
package com.pelvolio.kradio.lib.init;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class InitContainer {

    public List<InitItem> items;

    public List<InitItem> queuedItems;

    public InitContainer() {
        items = new ArrayList<>();

        queuedItems = new ArrayList<>();
    }


    public void addItem(InitItem initItem) {
        Log.i("logx", " 添加任务: " + initItem.initializer.getClass());
        items.add(initItem);
        // A dispatchable item ends up in both lists.
        if (initItem.dispatchable) {
            queuedItems.add(initItem);
        }
    }

}
