/*
 * Implements Component2 with an onCall that ignores the given RealComponentCall and always returns
 * false.
 */
package com.pelvolio.kradio.category;

import com.pelvolio.kradio.component.Component2;
import com.pelvolio.kradio.component.RealComponentCall;

/**
 * 分类组件，用于提供服务组件提供给其他模块使用
 */
public class CategoryComponent implements Component2{

    @Override
    public boolean onCall(RealComponentCall call) {

        return false;
    }
}
