/*
 * Holds a selected string together with a list of ProgramDateData, exposed only through plain
 * accessors; both fields stay null until set.
 */
package com.pelvolio.sdk.core.model;

import java.util.List;

public class ProgramDateListData {

    private String selected;
    private List<ProgramDateData> dataList;

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setDataList(List<ProgramDateData> dataList) {
        this.dataList = dataList;
    }

    public String getSelected() {
        return selected;
    }

    public List<ProgramDateData> getDataList() {
        return dataList;
    }

    /**
     * Mixes selected with dataList, counting null as 0. For example, a null selected and an empty
     * list give 31 times 0 plus 1, which is 1.
     */
    @Override
    public int hashCode() {
        int result = selected != null ? selected.hashCode() : 0;
        result = 31 * result + (dataList != null ? dataList.hashCode() : 0);
        return result;
    }
}
