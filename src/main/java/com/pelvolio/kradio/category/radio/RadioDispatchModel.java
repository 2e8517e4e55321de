/*
 * Model for the radio dispatch screen, adding nothing to SubcategoryModel beyond passing null to
 * its constructor.
 */
package com.pelvolio.kradio.category.radio;

import com.pelvolio.kradio.k_pelvolio.categories.SubcategoryModel;

/**
 * @Description 电台
 */

public class RadioDispatchModel extends SubcategoryModel {

    public RadioDispatchModel() {
        super(null);
    }

}
