/*
 * Model for one radio tab item, adding no behavior to SubcategoryModel beyond a null constructor
 * argument.
 */
package com.pelvolio.kradio.category.radio.tab.item;

import com.pelvolio.kradio.k_pelvolio.categories.SubcategoryModel;

public class TabItemModel extends SubcategoryModel {

    public TabItemModel() {
        super(null);
    }

}
