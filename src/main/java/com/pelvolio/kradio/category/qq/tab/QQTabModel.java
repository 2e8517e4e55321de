/*
 * Model for the QQ tab that fetches the root categories of one content type through the request
 * object inherited from SubcategoryModel.
 */
package com.pelvolio.kradio.category.qq.tab;

import com.pelvolio.kradio.k_pelvolio.categories.SubcategoryModel;
import com.pelvolio.opensdk.api.operation.model.category.Category;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

public class QQTabModel extends SubcategoryModel{

    public QQTabModel() {
        super(null);
    }

    /**
     * 请求指定内容类型的根分类
     */
    public void requestCategories(int contentType, HttpCallback<List<Category>> callback) {
        // The callback receives the Category list as it comes back; nothing is filtered or cached
        // here.
        operationRequest.getCategoryRoot(contentType, callback);
    }
}
