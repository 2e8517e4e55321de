package com.pelvolio.kradio.category.qq.tab;

import com.pelvolio.kradio.k_pelvolio.categories.SubcategoryModel;

public class QQTabModel extends SubcategoryModel{

    /**
     * Passes null to SubcategoryModel; this model takes no constructor arguments.
     */
    public QQTabModel() {
        super(null);
    }
}
