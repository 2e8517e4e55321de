/*
 * Column member that points at one or more categories through a comma-separated categoryCode
 * string, and at a content type whose code can be translated into a resource type.
 */
package com.pelvolio.opensdk.api.operation.model.column;

public class CategoryColumnMember extends com.pelvolio.opensdk.api.operation.model.column.ColumnMember {
    /**
     * 分类编码(多个分类编码之间用","分隔)
     */
    private String categoryCode;

    /**
     * 内容关联的资源类型
     */
    private int contentType;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * 将contentType转换为对应的资源类型，未知类型原样返回
     */
    public int getContenResType() {
        // Fixed mapping 1→0, 2→11, 3→5, 4→3, 5→100; any other code falls through to the return
        // below unchanged, so 7 gives 7. Feeding a result back in changes it again (3 gives 5, and
        // 5 gives 100), so apply it only once, to the raw contentType.
        switch (contentType) {
            case 1:
                return 0;
            case 2:
                return 11;
            case 3:
                return 5;
            case 4:
                return 3;
            case 5:
                return 100;
            default:
                break;
        }
        return contentType;
    }

    @Override
    public String toString() {
        // categoryCode is printed under the label ids, followed by the inherited toString output.
        return "CategoryColumnMember{" +
                "ids='" + categoryCode + '\'' +
                ", contentType=" + contentType +
                "} " + super.toString();
    }
}
