/*
 * Model with no members of its own; it passes null to SubcategoryModel.
 */
package com.pelvolio.kradio.category.qq;

import com.pelvolio.kradio.k_pelvolio.categories.SubcategoryModel;

public class QqDispatchModel extends SubcategoryModel {

    public QqDispatchModel() {
        super(null);
    }

}
