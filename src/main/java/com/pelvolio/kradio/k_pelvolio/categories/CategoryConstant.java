/*
 * Holds the mine title, read from string resources when the interface is first initialised. It
 * also declares two annotations kept only in source: MediaType for parameters, and LoginType for
 * parameters, fields and methods.
 */
package com.pelvolio.kradio.k_pelvolio.categories;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface CategoryConstant {

    String mineTitle = ResUtil.getString3(R.string.mine);

    @Target(ElementType.PARAMETER)
    @Retention(RetentionPolicy.SOURCE)
    @interface MediaType {

    }

    @Target({ElementType.PARAMETER,ElementType.FIELD,ElementType.METHOD})
    @Retention(RetentionPolicy.SOURCE)
    @interface LoginType {

    }
}
