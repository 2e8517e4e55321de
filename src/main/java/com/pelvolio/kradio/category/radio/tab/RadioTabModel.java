/*
 * Model for the radio tab; it only calls the SubcategoryModel constructor with null.
 */
package com.pelvolio.kradio.category.radio.tab;

import com.pelvolio.kradio.k_pelvolio.categories.SubcategoryModel;

public class RadioTabModel extends SubcategoryModel {

    public RadioTabModel() {
        super(null);
    }


}
