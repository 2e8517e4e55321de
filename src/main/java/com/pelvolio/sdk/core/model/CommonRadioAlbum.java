/*
 * Extends CommonRadioBase with album details: counts, sort order, check time and text fields such
 * as status and update day. The constructor sets the inherited type to "0", and the sort order
 * setter narrows any input to -1 or 1.
 */
package com.pelvolio.sdk.core.model;

import java.util.ArrayList;

public class CommonRadioAlbum extends CommonRadioBase {

    private int countNum;

    private int sortType;

    private int commentNum;

    private long lastCheckDate;

    private String produce;

    private String status;

    private String updateDay;

    private String copyrightLabel;

    private ArrayList<String> keyWords;

    /**
     * Runs setType("0") on every new instance, so the inherited type starts at "0" unless changed
     * later.
     */
    public CommonRadioAlbum() {
        setType("0");
    }

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * Keeps -1 as is and maps every other value to 1: setSortType(0) and setSortType(5) both store
     * 1. Before any call the field is 0, so getSortType can return 0, -1 or 1.
     */
    public void setSortType(int sortType) {

        if (-1 == sortType) {
            this.sortType = sortType;
        } else {
            this.sortType = 1;
        }
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public long getLastCheckDate() {
        return lastCheckDate;
    }

    public void setLastCheckDate(long lastCheckDate) {
        this.lastCheckDate = lastCheckDate;
    }

    public String getProduce() {
        return produce;
    }

    public void setProduce(String produce) {
        this.produce = produce;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateDay() {
        return updateDay;
    }

    public void setUpdateDay(String updateDay) {
        this.updateDay = updateDay;
    }

    public String getCopyrightLabel() {
        return copyrightLabel;
    }

    public void setCopyrightLabel(String copyrightLabel) {
        this.copyrightLabel = copyrightLabel;
    }

    public ArrayList<String> getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(ArrayList<String> keyWords) {
        this.keyWords = keyWords;
    }

    @Override
    public int hashCode() {
        // Covers only the fields declared in this class and does not call super.hashCode, so two
        // albums that differ only in inherited fields hash alike.
        int result = keyWords != null ? keyWords.hashCode() : 0;
        result = 31 * result + (copyrightLabel != null ? copyrightLabel.hashCode() : 0);
        result = 31 * result + (updateDay != null ? updateDay.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (produce != null ? produce.hashCode() : 0);
        result = 31 * result + commentNum;
        result = 31 * result + sortType;
        result = 31 * result + countNum;
        // The cast keeps only the low 32 bits of lastCheckDate.
        result = 31 * result + (int) lastCheckDate;
        return result;
    }
}
